/*
 * An SqlQuery holding fixed SQL text and an optional argument array. bind writes each argument
 * into an SqlBinder according to its Java type, numbering positions to match the SQL placeholders.
 */
package app.sqlite;

public final class SimpleSqlQuery implements SqlQuery {
    private final String sql;
    private final Object[] bindArgs;

    public SimpleSqlQuery(String query, Object[] bindArgs) {
        this.sql = query;
        this.bindArgs = bindArgs;
    }

    public SimpleSqlQuery(String query) {
        this(query, null);
    }

    /**
     * Float widens to double. Every integer type goes to bindLong, and Boolean does too, as 1 or
     * 0; for example, Short 7 binds as long 7 and true binds as 1. Any other type, such as
     * Character, throws IllegalArgumentException.
     */
    private static void bindValue(SqlBinder binder, int index, Object value) {
        if (value == null) {
            binder.bindNull(index);
        } else if (value instanceof byte[]) {
            binder.bindBlob(index, (byte[]) value);
        } else if (value instanceof Float) {
            binder.bindDouble(index, ((Float) value).doubleValue());
        } else if (value instanceof Double) {
            binder.bindDouble(index, ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            binder.bindLong(index, ((Long) value).longValue());
        } else if (value instanceof Integer) {
            binder.bindLong(index, (long) ((Integer) value).intValue());
        } else if (value instanceof Short) {
            binder.bindLong(index, (long) ((Short) value).shortValue());
        } else if (value instanceof Byte) {
            binder.bindLong(index, (long) ((Byte) value).byteValue());
        } else if (value instanceof String) {
            binder.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            binder.bindLong(index, ((Boolean) value).booleanValue() ? 1 : 0);
        } else {
            throw new IllegalArgumentException(
                    "Cannot bind " + value + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }

    public static void bindAll(SqlBinder binder, Object[] values) {
        // A null array binds nothing, which is the case for queries made with the one-argument
        // constructor; an empty array also binds nothing.
        if (values != null) {
            // Bind indices start at 1.
            int index = 0;
            for (Object value : values) {
                // Incremented before the bind; for example, values {"a", null} bind "a" at 1 and
                // null at 2.
                index++;
                bindValue(binder, index, value);
            }
        }
    }

    @Override // app.sqlite.SqlQuery
    public void bind(SqlBinder binder) {
        bindAll(binder, this.bindArgs);
    }

    @Override // app.sqlite.SqlQuery
    public String getSql() {
        return this.sql;
    }
}
