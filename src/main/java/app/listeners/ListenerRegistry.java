/*
 * Holds listeners that wait for a Context and replays the latest one to them. onContextAvailable
 * stores the context and then notifies every registered listener. addListener notifies a late
 * listener at once if a context is already stored. clearContext drops the stored context but keeps
 * the listeners.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    private volatile Context context;

    private final Set listeners = new CopyOnWriteArraySet<>();

    public final void addListener(OnContextAvailableListener listener) {
        Context ctx = this.context;
        if (ctx != null) {
            listener.onContextAvailable(ctx);
        }

        // The listener stays registered after the immediate call, so it also hears every later
        // onContextAvailable call.
        this.listeners.add(listener);
    }

    public final void clearContext() {
        this.context = null;
    }

    public final void onContextAvailable(Context context) {
        this.context = context;
        Iterator iterator = this.listeners.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            OnContextAvailableListener listener = (OnContextAvailableListener) iterator.next();
            listener.onContextAvailable(context);
        }
    }
}
