package org.seasar.framework.util;

/** Stand-in for the container's conversion helper (not served). */
public class IntegerConversionUtil {

    /** 0 for null or an empty value, else the number. */
    public static int toPrimitiveInt(Object o) {
        if (o == null || o.toString().isEmpty()) {
            return 0;
        }
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString());
    }
}
