/*
 * Binds values by index. Watch the parameter order: bindString takes the index first, while
 * bindLong, bindDouble and bindBlob take the value first.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteStatementBinder extends Closeable {

    void bindLong(long value, int index);

    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(byte[] value, int index);

    void bindNull(int index);
}
