package org.seasar.struts.filter;

import java.beans.FeatureDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

import javax.el.ELContext;
import javax.el.ELResolver;

/**
 * Part of the stand-in front (not served): lets the views' EL read the public fields of the
 * actions' dtos, entities and forms, which have no getters.
 */
public class FieldELResolver extends ELResolver {

    private static Field field(Object base, Object property) {
        if (base == null || property == null) {
            return null;
        }
        try {
            Field f = base.getClass().getField(property.toString());
            return Modifier.isStatic(f.getModifiers()) ? null : f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public Object getValue(ELContext context, Object base, Object property) {
        Field f = field(base, property);
        if (f == null) {
            return null;
        }
        context.setPropertyResolved(true);
        try {
            return f.get(base);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Class<?> getType(ELContext context, Object base, Object property) {
        Field f = field(base, property);
        if (f == null) {
            return null;
        }
        context.setPropertyResolved(true);
        return f.getType();
    }

    /**
     * Writes are not made here: the call does nothing and leaves the property unresolved for later
     * resolvers in the chain.
     */
    public void setValue(ELContext context, Object base, Object property, Object value) {
    }

    public boolean isReadOnly(ELContext context, Object base, Object property) {
        return true;
    }

    public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
        return null;
    }

    public Class<?> getCommonPropertyType(ELContext context, Object base) {
        return null;
    }
}
