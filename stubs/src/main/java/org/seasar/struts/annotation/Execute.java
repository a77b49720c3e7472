package org.seasar.struts.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the front's annotation (not served): a method that a path runs, whether the
 * form's field annotations are checked, the method that checks further, and where a
 * request with messages goes instead.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Execute {
    boolean validator() default true;

    String validate() default "";

    String input() default "";
}
