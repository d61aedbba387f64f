/*
 * Maps int keys to objects through two parallel arrays whose first size entries are sorted by key,
 * so lookups use binary search. Slots marked with the DELETED sentinel still count toward size
 * until gc compacts them. Methods that index by position call gc first when needsGc is set. put
 * appends in constant time for ascending keys and otherwise defers to insert, which shifts entries
 * to keep the order.
 */
package app.sparse;

public class SparseObjectArray implements Cloneable{
   private int[] keys;
   private Object[] values;
   private int size;
   private boolean needsGc = false;

    public SparseObjectArray() {
        this(10);
    }


    /**
     * Compacts live entries toward the front while keeping their order: o is the write position
     * and i the read position. For values [A, DELETED, B], B moves to index 1, slot 2 is nulled
     * and size becomes 2.
     */
    private void gc() {
        int count = this.size;
        int[] keys = this.keys;
        Object[] values = this.values;
        int o = 0;

        for(int i = 0; i < count; ++i) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                ++o;
            }
        }

        this.needsGc = false;
        this.size = o;
    }


    /**
     * Compared by identity; no stored value can equal it.
     */
    private static final Object DELETED = new Object();



    // appends directly when the key is greater than every existing key, otherwise inserts in order
    public void put(int key, Object value) {
        // For example, with keys [2, 5], putting 7 appends at index 2, while putting 3 goes
        // through insert.
        int i = this.size;
        if (i == 0 || key > this.keys[i - 1]) {
            // Compacting only when the arrays are full may free room and avoid growing them.
            if (needsGc && i >= this.keys.length)
                gc();

            int pos = this.size;
            if (pos >= this.keys.length) {
                // Grows to the size ArrayHelpers.idealSize returns for one more entry, then copies
                // the old contents.
                int n = ArrayHelpers.idealSize(pos + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            this.size = pos + 1;
            return;
        }

        insert(key, value);
    }

    /**
     * Removes all key-value mappings from this SparseArray.
     */
    public void clear() {
        // Nulls the values so the objects can be collected. Keys stay in place but are hidden,
        // because size drops to 0.
        final int n = size;
        final Object[] values = this.values;


        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        needsGc = false;
    }

    @Override
    public SparseObjectArray clone() {
        try {
            final SparseObjectArray clone = (SparseObjectArray) super.clone();
            // Copies both arrays so the clone can be changed independently; stored objects are
            // shared, not copied.
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Object get(int key) {
            return getOrDefault(key, null);
    }

    public Object getOrDefault(int key, Object valueIfKeyNotFound) {
        // Searches only the first size entries. Keys of deleted slots stay in place, so the search
        // still works without compacting, and a deleted hit counts as missing.
        int i = ArrayHelpers.binarySearch(this.keys, this.size, key);

        if (i < 0 || this.values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return this.values[i];
        }
    }


    /**
     * Compares by identity, not equals, and returns an index valid after compaction, or -1 when
     * the value is absent.
     */
    public int indexOfValue(Object value) {
        if (needsGc)
            gc();

        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Compacts first so indexes run densely from 0 to size() - 1; callers must keep index below
     * size().
     */
    public int keyAt(int index) {
        if (needsGc)
            gc();

        return keys[index];
    }

    public void insert(int key, Object value){
        // A hit replaces the value in place. Otherwise ~i gives the insertion point: for keys [2,
        // 5, 9], inserting 6 yields pos 2, 9 shifts right and 6 takes index 2.
        int i = ArrayHelpers.binarySearch(this.keys, this.size, key);

        if (i >= 0) {
            this.values[i] = value;
        } else {
            int pos = ~i;
            // A deleted slot at the insertion point is reused directly, with no shifting.
            if (pos < this.size && this.values[pos] == DELETED) {
                this.keys[pos] = key;
                this.values[pos] = value;

            } else {
                if (needsGc && this.size >= this.keys.length) {
                    gc();
                    // Compaction moves entries, so the insertion point must be searched again.
                    pos = ~ArrayHelpers.binarySearch(this.keys, this.size, key);
                }

                if (this.size >= this.keys.length) {
                    int n = ArrayHelpers.idealSize(this.size + 1);
                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];

                    System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                    System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                    this.keys = nkeys;
                    this.values = nvalues;
                }

                if (this.size - pos != 0) {
                    System.arraycopy(this.keys, pos, this.keys, pos + 1, this.size - pos);
                    System.arraycopy(this.values, pos, this.values, pos + 1, this.size - pos);
                }

                this.keys[pos] = key;
                this.values[pos] = value;
                ++this.size;
            }
        }
    }

    public int size() {
        if (needsGc)
            gc();

        return size;
    }

    public Object valueAt(int index) {
        if (needsGc)
            gc();

        return values[index];
    }
    @Override
    public String toString() {
        // Calls size() first so that any compaction happens before the loop reads size.
        if (size() <= 0) {
            return "{}";
        }

        // Presizes the buffer at 28 characters per entry.
        final StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // Prints a placeholder instead of recursing when the array contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();


    }

    public SparseObjectArray(int initialCapacity) {
        // Capacity 0 shares ArrayHelpers' empty arrays, and the first put grows them.
        if (initialCapacity == 0) {
            this.keys = ArrayHelpers.EMPTY_INTS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            int n = ArrayHelpers.idealSize(initialCapacity);
            this.keys = new int[n];
            this.values = new Object[n];
        }
    }
}
