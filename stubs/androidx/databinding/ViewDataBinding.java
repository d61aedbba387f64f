// Stand-in for androidx.databinding.ViewDataBinding of databinding-runtime (not served): the base of
// the binding classes that the data-binding compiler makes for a layout. A binding keeps its root and
// views, observes the LiveData that its expressions read (while it has a lifecycle owner), and
// executePendingBindings runs its executeBindings when something is dirty. A rebind that is asked for
// runs on the main thread, once the lifecycle owner, if any, is started.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements Observable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";
    /** The binding of each bound root view, for DataBindingUtil. */
    private static final Map<View, ViewDataBinding> BINDINGS_BY_ROOT = new WeakHashMap<>();

    private final View root;
    private final LiveDataObserver[] localFieldObservers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = this::runPendingRebind;
    private final List<OnPropertyChangedCallback> propertyCallbacks = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private StartObserver startObserver;
    private boolean pendingRebind;
    private boolean executing;
    private boolean registeringLiveData;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservers = new LiveDataObserver[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** Runs the bindings that are dirty, at once, on the calling thread. */
    public void executePendingBindings() {
        mainHandler.removeCallbacks(rebindRunnable);
        synchronized (this) {
            pendingRebind = false;
        }
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every binding dirty; a binding class that keeps dirty flags sets them all first. */
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Called when the observed value in slot localFieldId changes; true when that dirtied the
     * binding.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Schedules executePendingBindings on the main thread, after the lifecycle owner has started. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the start observer runs it
        }
        mainHandler.post(rebindRunnable);
    }

    private void runPendingRebind() {
        synchronized (this) {
            if (!pendingRebind) {
                return;
            }
        }
        executePendingBindings();
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData is observed only while the binding has an owner, and for that owner's lifecycle. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
            startObserver = null;
        }
        lifecycleOwner = owner;
        if (owner != null) {
            startObserver = new StartObserver();
            owner.getLifecycle().addObserver(startObserver);
        }
        for (LiveDataObserver observer : localFieldObservers) {
            if (observer != null) {
                observer.observe(owner);
            }
        }
    }

    /**
     * Observes liveData in slot localFieldId in place of what the slot observed before (nothing
     * when liveData is null); true when the slot changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataObserver current = localFieldObservers[localFieldId];
        if (current != null && current.liveData == liveData) {
            return false;
        }
        if (current != null) {
            current.stop();
            localFieldObservers[localFieldId] = null;
        }
        if (liveData == null) {
            return current != null;
        }
        LiveDataObserver observer = new LiveDataObserver(localFieldId, liveData);
        localFieldObservers[localFieldId] = observer;
        registeringLiveData = true;
        try {
            observer.observe(lifecycleOwner);
        } finally {
            registeringLiveData = false;
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // Observing a LiveData hands its current value at once; the binding reads that value right
        // after registering, so it dirties nothing (else a LiveData made anew on each read would
        // rebind without end).
        if (registeringLiveData) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (propertyCallbacks) {
            propertyCallbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (propertyCallbacks) {
            propertyCallbacks.remove(callback);
        }
    }

    /** Tells the callbacks that the binding's variable with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (propertyCallbacks) {
            callbacks = new ArrayList<>(propertyCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    protected void setRootTag(View view) {
        synchronized (BINDINGS_BY_ROOT) {
            BINDINGS_BY_ROOT.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (BINDINGS_BY_ROOT) {
            return view == null ? null : BINDINGS_BY_ROOT.get(view);
        }
    }

    /**
     * Collects the views of a layout into an array of numBindings slots: the root tagged
     * "layout.../NAME_N" goes to slot N, a view tagged "binding_N" to slot N, and a view whose id
     * viewsWithIds names to the slot given there.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        boolean bound = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            int index = -1;
            if (isRoot && text.startsWith(LAYOUT_TAG_PREFIX)) {
                index = tagIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = tagIndex(text, BINDING_TAG_PREFIX.length());
            }
            if (index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                bound = true;
            }
        }
        if (!bound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int tagIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(tag.substring(start));
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    /** Layouts included with their own bindings; the app's layouts include none. */
    protected static class IncludedLayouts {
    }

    /** Observes one LiveData for one local field, for the binding's lifecycle owner. */
    private final class LiveDataObserver implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;

        LiveDataObserver(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            LiveData<Object> data = (LiveData<Object>) liveData;
            data.removeObserver(this);
            if (owner != null) {
                data.observe(owner, this);
            }
        }

        void stop() {
            liveData.removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, liveData, 0);
        }
    }

    /** Runs a rebind that waited for the owner to start. */
    private final class StartObserver implements DefaultLifecycleObserver {
        @Override
        public void onStart(LifecycleOwner owner) {
            boolean pending;
            synchronized (ViewDataBinding.this) {
                pending = pendingRebind;
            }
            if (pending) {
                executePendingBindings();
            }
        }
    }
}
