package app.bindings;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Turns the screen launcher's buttons, kept by position, into a list in the order of their keys.
 */
public abstract class ButtonListConverter {

    public static ArrayList toArrayList(SparseArray array) {
        ArrayList list = new ArrayList(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }
}
