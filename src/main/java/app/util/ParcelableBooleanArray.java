/*
 * Wraps a sparse int-to-boolean map so it can travel in a Parcel. writeToParcel copies the entries
 * into parallel key and value arrays, and CREATOR reads them back in the same order and re-inserts
 * each pair.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

public class ParcelableBooleanArray extends SparseBooleanArray implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int[] key = new int[this.size()];
        boolean[] value = new boolean[this.size()];

        for(int i = 0; i < this.size(); ++i) {
            key[i] = this.keyAt(i);
            value[i] = this.valueAt(i);
        }

        // The size goes first so the reader can allocate both arrays at the right length before
        // readIntArray and readBooleanArray fill them. Those calls need the target length to match
        // what was written.
        dest.writeInt(this.size());
        dest.writeIntArray(key);
        dest.writeBooleanArray(value);
    }

    public static final Creator<ParcelableBooleanArray> CREATOR = new Creator<ParcelableBooleanArray>() {
        @Override
        public ParcelableBooleanArray createFromParcel(Parcel source) {
            ParcelableBooleanArray result = new ParcelableBooleanArray();
            int len = source.readInt();
            int[] key = new int[len];
            boolean[] value = new boolean[len];
            source.readIntArray(key);
            source.readBooleanArray(value);

            for(int i = 0; i < len; ++i) {
                // Keys arrive in the ascending order that keyAt produced, so each put appends
                // without shifting entries.
                result.put(key[i], value[i]);
            }

            return result;
        }

        @Override
        public ParcelableBooleanArray[] newArray(int size) {
            return new ParcelableBooleanArray[size];
        }
    };
}
