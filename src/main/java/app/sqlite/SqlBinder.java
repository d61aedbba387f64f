/*
 * Sets values at 1-based positions, with one method per storage type; it is Closeable.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqlBinder extends Closeable {

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
