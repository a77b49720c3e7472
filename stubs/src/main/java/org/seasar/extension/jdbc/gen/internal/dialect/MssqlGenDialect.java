package org.seasar.extension.jdbc.gen.internal.dialect;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the schema generator's SQL Server dialect (not served by any registry):
 * a map of the SQL Server column types it knows, by type name.
 */
public class MssqlGenDialect {

    protected Map<String, MssqlColumnType> columnTypeMap = new HashMap<String, MssqlColumnType>();

    public MssqlGenDialect() {
        columnTypeMap.put("bigint", new MssqlColumnType("bigint", Long.class));
        columnTypeMap.put("bit", new MssqlColumnType("bit", Boolean.class));
        columnTypeMap.put("char", new MssqlColumnType("char($l)", String.class));
        columnTypeMap.put("datetime", new MssqlColumnType("datetime", java.sql.Timestamp.class));
        columnTypeMap.put("decimal", new MssqlColumnType("decimal($p,$s)", java.math.BigDecimal.class));
        columnTypeMap.put("int", new MssqlColumnType("int", Integer.class));
        columnTypeMap.put("nchar", new MssqlColumnType("nchar(1)", Character.class));
        columnTypeMap.put("ntext", new MssqlColumnType("ntext", java.sql.Clob.class));
        columnTypeMap.put("nvarchar", new MssqlColumnType("nvarchar($l)", String.class));
        columnTypeMap.put("varchar", new MssqlColumnType("varchar($l)", String.class));
    }

    /** The column type of a SQL Server type name, or null where the dialect knows none. */
    public MssqlColumnType getColumnType(String typeName) {
        return columnTypeMap.get(typeName.toLowerCase());
    }
}
