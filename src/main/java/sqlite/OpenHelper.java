/*
 * A closeable helper that supplies a writable database, its name and a write-ahead logging switch.
 */
package sqlite;

import java.io.Closeable;

public interface OpenHelper extends Closeable {

    void setWriteAheadLoggingEnabled(boolean enabled);

    SqliteDatabase getWritableDatabase();

    String getDatabaseName();

}
