/*
 * Extends the SQL Server generation dialect so nchar and ntext column types map to String.
 */
package org.seasar.extension.jdbc.gen.internal.dialect;

public class MyMssqlGenDialect extends MssqlGenDialect {
    public MyMssqlGenDialect() {
        // These entries are added after the superclass constructor has run.
        columnTypeMap.put("nchar", new MssqlColumnType("nchar($l)", String.class));
        columnTypeMap.put("ntext", new MssqlColumnType("ntext", String.class));
    }
}
