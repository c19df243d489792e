/*
 * A closeable SQLite database handle that covers queries with or without cancellation, raw and
 * bound SQL execution, compiled statements, transactions, and lock and open checks.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {

    int update(ContentValues values, Object[] arguments);

    Cursor query(SqliteQuery query);

    void execSQL(String sql);

    Cursor rawQuery(String query);

    boolean isWriteAheadLoggingEnabled();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    Cursor queryWithSignal(SqliteQuery query, CancellationSignal cancellationSignal);

    boolean isDatabaseLocked();

    SqliteStatement compileStatement(String sql);

    void executeSqlWithArgs(Object[] arguments);

    boolean isOpen();

    void closeDatabase();

    /**
     * Delegates to beginTransaction, so an implementation only has to provide that method. Follow
     * it with setTransactionSuccessful and endTransaction as for beginTransaction.
     */
    default void startTransaction()
    {
        beginTransaction();
    }
}
