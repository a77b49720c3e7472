/*
 * Checks that the dialect maps SQL Server's nchar and ntext columns to String.
 */
package org.seasar.extension.jdbc.gen.internal.dialect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyMssqlGenDialectTest {

    @Test
    public void ncharAndNtextAreStrings() {
        MyMssqlGenDialect dialect = new MyMssqlGenDialect();
        MssqlColumnType nchar = dialect.getColumnType("nchar");
        // nchar takes the length, 10 here, while ntext ignores it.
        assertEquals("nchar(10)", nchar.getColumnDefinition(10, 0, 0));
        assertEquals(String.class, nchar.getAttributeClass());
        MssqlColumnType ntext = dialect.getColumnType("ntext");
        assertEquals("ntext", ntext.getColumnDefinition(10, 0, 0));
        assertEquals(String.class, ntext.getAttributeClass());
    }
}
