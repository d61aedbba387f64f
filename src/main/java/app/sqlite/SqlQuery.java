package app.sqlite;

/**
 * Query text together with the arguments that it binds.
 */
public interface SqlQuery {

    void bind(SqlBinder binder);

    String getSql();
}
