package org.seasar.extension.jdbc.gen.internal.dialect;

/**
 * Stand-in for the schema generator's SQL Server column type (not served by any registry):
 * a definition with $l, $p and $s for a column's length, precision and scale, and the Java
 * class of the attribute that holds the column.
 */
public class MssqlColumnType {

    private final String definition;

    private final Class<?> attributeClass;

    public MssqlColumnType(String definition, Class<?> attributeClass) {
        this.definition = definition;
        this.attributeClass = attributeClass;
    }

    public String getColumnDefinition(int length, int precision, int scale) {
        return definition.replace("$l", String.valueOf(length))
                .replace("$p", String.valueOf(precision))
                .replace("$s", String.valueOf(scale));
    }

    public Class<?> getAttributeClass() {
        return attributeClass;
    }
}
