package org.seasar.extension.jdbc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.sql.DataSource;

import org.seasar.extension.jdbc.annotation.Out;

/**
 * Stand-in for the container's JDBC manager (not served): selects entities by their
 * {@code @Table} and {@code @Column} names and calls stored procedures with a dto's fields,
 * over a JDBC DataSource.
 */
public class JdbcManager {

    private final DataSource dataSource;

    /**
     * This stub is a class built from a DataSource, whereas in S2JDBC JdbcManager is an interface.
     */
    public JdbcManager(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public <T> Select<T> from(Class<T> entityClass) {
        return new Select<T>(entityClass);
    }

    public Call call(String procedureName, Object dto) {
        return new Call(procedureName, dto);
    }

    /** A select over one entity's table. */
    public class Select<T> {
        private final Class<T> entityClass;
        private String where;
        private Object[] params = {};
        private String orderBy;
        private Integer limit;
        private Integer offset;

        Select(Class<T> entityClass) {
            this.entityClass = entityClass;
        }

        public Select<T> where(String where, Object... params) {
            this.where = where;
            this.params = params;
            return this;
        }

        public Select<T> orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Select<T> limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Select<T> offset(int offset) {
            this.offset = offset;
            return this;
        }

        public long getCount() {
            return query("count(*)", rs -> rs.getLong(1)).get(0);
        }

        public List<T> getResultList() {
            List<Field> fields = new ArrayList<Field>();
            List<String> columns = new ArrayList<String>();
            for (Field f : entityClass.getFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    fields.add(f);
                    columns.add(f.getAnnotation(Column.class).name());
                }
            }
            return query(String.join(", ", columns), rs -> {
                T entity = entityClass.getConstructor().newInstance();
                int i = 1;
                for (Field f : fields) {
                    Class<?> type = f.getType();
                    // Only int, boolean and String fields are read by their type, and every other
                    // @Column field is read with getTimestamp. S2JDBC, by contrast, maps each
                    // property by its own value type.
                    f.set(entity, type == int.class ? rs.getInt(i) : type == boolean.class ? rs.getBoolean(i)
                            : type == String.class ? rs.getString(i) : rs.getTimestamp(i));
                    i++;
                }
                return entity;
            });
        }

        private <R> List<R> query(String select, Row<R> row) {
            String sql = "select " + select + " from " + entityClass.getAnnotation(Table.class).name()
                    + (where == null ? "" : " where " + where)
                    + (orderBy == null || select.startsWith("count") ? "" : " order by " + orderBy)
                    + (limit == null ? "" : " limit ?") + (offset == null ? "" : " offset ?");
            List<Object> values = new ArrayList<Object>(List.of(params));
            if (limit != null) {
                values.add(limit);
            }
            if (offset != null) {
                values.add(offset);
            }
            try (Connection con = dataSource.getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
                for (int i = 0; i < values.size(); i++) {
                    ps.setObject(i + 1, values.get(i));
                }
                List<R> result = new ArrayList<R>();
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        result.add(row.map(rs));
                    }
                }
                return result;
            } catch (Exception e) {
                throw new RuntimeException(sql, e);
            }
        }
    }

    interface Row<R> {
        R map(ResultSet rs) throws Exception;
    }

    /** A stored procedure call with one parameter per field of the dto, in declaration order. */
    public class Call {
        private final String procedureName;
        private final Object dto;

        Call(String procedureName, Object dto) {
            this.procedureName = procedureName;
            this.dto = dto;
        }

        public void execute() {
            List<Field> fields = new ArrayList<Field>();
            for (Field f : dto.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            String marks = String.join(",", java.util.Collections.nCopies(fields.size(), "?"));
            try (Connection con = dataSource.getConnection();
                    CallableStatement cs = con.prepareCall("{call " + procedureName + "(" + marks + ")}")) {
                for (int i = 0; i < fields.size(); i++) {
                    if (fields.get(i).isAnnotationPresent(Out.class)) {
                        // This stub registers and reads every @Out field as INTEGER, whereas
                        // S2JDBC takes an out parameter's SQL type from the field's type.
                        cs.registerOutParameter(i + 1, Types.INTEGER);
                    } else {
                        cs.setObject(i + 1, fields.get(i).get(dto));
                    }
                }
                cs.execute();
                for (int i = 0; i < fields.size(); i++) {
                    if (fields.get(i).isAnnotationPresent(Out.class)) {
                        fields.get(i).set(dto, cs.getInt(i + 1));
                    }
                }
            } catch (SQLException | IllegalAccessException e) {
                throw new RuntimeException(procedureName, e);
            }
        }
    }
}
