/*
 * Adds Hilt dependency injection to an abstract fragment. When the fragment attaches, it wraps the
 * host context in a Hilt context wrapper. It then casts the lazily built fragment component to
 * FooterFragmentCallback and passes this instance, cast to FooterFragment, to
 * onFooterFragmentAttached once. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * code using them reaches this fragment's component. The wrapper and the injected flag are set
 * once and never cleared, so one instance serves one activity only.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFooterFragmentBase extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that a value written under componentLock in getComponentManager is seen by
     * threads that read it without the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    // Ensures that injection only happens once.
    private boolean injected = false;
    /**
     * Takes the Hilt flag read in ensureContext; when true, getContext keeps returning the wrapper
     * even after the base context has become null.
     */
    private boolean hasGeneratedContext;
    HiltFooterFragmentBase() {
        super();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override

    public void onAttach(Activity activity) {
        // The base call runs first so that super.getContext() is non-null when ensureContext
        // builds the wrapper.
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; a different one
        // fails here, because the cached wrapper would still point at the old activity.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null only when detached and the flag was false; otherwise it builds the wrapper
        // if needed and returns it instead of the raw context.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself, so views inflated through it get a context that leads to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked test skips the lock once a manager exists, and the
        // second test stops two threads that both saw null from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden by subclasses if custom behavior
     * is needed.
     */

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Called once when the Fragment is attached to allow injection to happen.
     */
    protected void injectIfNeeded() {
        // The flag is set before the call, so a second attach, through either onAttach overload,
        // does not call the component again.
        if (!injected) {
            injected = true;
            ((FooterFragmentCallback) generatedComponent())
                    .onFooterFragmentAttached((FooterFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }


    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, with the default factory passed in as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
