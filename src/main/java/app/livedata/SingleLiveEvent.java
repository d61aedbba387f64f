package app.livedata;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * The observer is only called if a new value has been set via {@link #setValue(Object)}.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set by each setValue call and cleared by the first wrapped observer that forwards the value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward a value only once per set
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Only one delivery passes per setValue call; a value replayed to a new or restarted
                // observer finds the flag cleared and is skipped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // The flag is set first, so the wrapper finds it set whenever the value reaches it.
        pending.set(true);
        super.setValue(t);
    }
}
