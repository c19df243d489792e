/*
 * A compiled statement that binds its arguments, then executes, runs an update or delete, or
 * inserts.
 */
package sqlite;

public interface SqliteStatement extends SqliteStatementBinder {

    void execute();

    int executeUpdateDelete();

    long executeInsert();
}
