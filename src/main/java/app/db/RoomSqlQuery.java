/*
 * Holds a SQL string plus typed arguments recorded by index, and replays them onto another
 * SqlBinder through bind. Instances are pooled by capacity: acquire reuses the smallest pooled
 * query with enough slots or allocates a new one, and release returns it to the pool, which
 * trimPool then shrinks. Callers acquire, bind, use, then release; a released instance can be
 * handed to the next caller of acquire.
 */
package app.db;

import app.sqlite.SqlBinder;
import app.sqlite.SqlQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoomSqlQuery implements SqlQuery, SqlBinder {
    private static final int POOL_LIMIT = 15;
    /**
     * Shared by all threads and guarded by synchronizing on itself; keys are capacities, so
     * releasing two queries of equal capacity keeps only the later one.
     */
    static final TreeMap pool = new TreeMap();
    int argCount;
    final int capacity;
    final double[] doubles;
    final long[] longs;
    final byte[][] blobs;
    private volatile String query;
    final String[] strings;
    private final int[] types;

    /**
     * Arrays get capacity + 1 slots because argument indices start at 1; bind never reads slot 0.
     */
    private RoomSqlQuery(int i) {
        this.capacity = i;
        int i2 = i + 1;
        this.types = new int[i2];
        this.longs = new long[i2];
        this.doubles = new double[i2];
        this.strings = new String[i2];
        this.blobs = new byte[i2][];
    }

    public static RoomSqlQuery acquire(String query2, int i) {
        synchronized (pool) {
            // Picks the smallest pooled capacity of at least i; e.g. with 4 and 10 pooled, a
            // request for 5 takes the 10-slot query and removes it from the pool.
            Map.Entry<Integer, RoomSqlQuery> ceilingEntry = (Map.Entry<Integer, RoomSqlQuery>) pool.ceilingEntry(i);
            if (ceilingEntry != null) {
                pool.remove(ceilingEntry.getKey());
                RoomSqlQuery value = ceilingEntry.getValue();
                value.init(query2, i);
                return value;
            }
        }
        // Nothing suitable is pooled, so a new instance sized exactly to i is built outside the
        // lock.
        RoomSqlQuery sQLiteQuery = new RoomSqlQuery(i);
        sQLiteQuery.init(query2, i);
        return sQLiteQuery;
    }

    void init(String str, int i) {
        this.query = str;
        this.argCount = i;
    }

    /**
     * Once the pool exceeds 15 entries, removes the largest capacities until 10 remain; e.g. 16
     * entries lose their six largest.
     */
    private static void trimPool() {
        if (pool.size() > POOL_LIMIT) {
            int size = pool.size() - 10;
            Iterator it = pool.descendingKeySet().iterator();
            while (size > 0) {
                it.next();
                it.remove();
                size--;
            }
        }
    }

    public void release() {
        synchronized (pool) {
            pool.put(this.capacity, this);
            trimPool();
        }
    }

    @Override
    public void bindNull(int i) {
        this.types[i] = 1;
    }

    @Override
    public void bindLong(int i, long j) {
        this.types[i] = 2;
        this.longs[i] = j;
    }

    @Override
    public void bindDouble(int i, double d) {
        this.types[i] = 3;
        this.doubles[i] = d;
    }

    @Override
    public void bindString(int i, String str) {
        this.types[i] = 4;
        this.strings[i] = str;
    }

    @Override
    public void bindBlob(int i, byte[] bArr) {
        this.types[i] = 5;
        this.blobs[i] = bArr;
    }

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return this.query;
    }

    @Override
    public void bind(SqlBinder sQLiteProgram) {
        // Walks indices 1..argCount and forwards each by its recorded type code (1 null, 2 long, 3
        // double, 4 string, 5 blob); a slot whose code is 0 is skipped, so the target keeps
        // whatever it held there.
        for (int i = 1; i <= this.argCount; i++) {
            int i2 = this.types[i];
            if (i2 == 1) {
                sQLiteProgram.bindNull(i);
            } else if (i2 == 2) {
                sQLiteProgram.bindLong(i, this.longs[i]);
            } else if (i2 == 3) {
                sQLiteProgram.bindDouble(i, this.doubles[i]);
            } else if (i2 == 4) {
                sQLiteProgram.bindString(i, this.strings[i]);
            } else if (i2 == 5) {
                sQLiteProgram.bindBlob(i, this.blobs[i]);
            }
        }
    }
}
