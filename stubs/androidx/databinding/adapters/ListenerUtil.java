// Stand-in for androidx.databinding.adapters.ListenerUtil of databinding-runtime (not served): keeps
// the listener that a binding adapter last set on a view, under a tag key, so that the adapter can
// remove it when it sets the next one.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {

    private ListenerUtil() {
    }

    /** Stores listener on view under listenerResourceId and returns the one stored before, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T previous = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return previous;
    }
}
