/*
 * Pairs a SQL string with a step that binds its arguments onto a given binder.
 */
package sqlite;

public interface SqliteQuery {

    String getSql();

    void bindTo(SqliteStatementBinder statementBinder);

}
