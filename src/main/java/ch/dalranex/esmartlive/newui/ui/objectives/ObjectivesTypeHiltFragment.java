/*
 * Adds Hilt plumbing for ObjectivesTypeFragment over BaseFragment. The host context is wrapped on
 * first attach, a FragmentComponentManager is built lazily, and the fragment is passed to
 * injectObjectivesTypeFragment one time. onAttach(Activity) also checks that a re-attach targets
 * the same activity as the cached wrapper before running the shared steps. The contexts from
 * getContext and onGetLayoutInflater, and the default view-model factory, are Hilt-wrapped
 * versions of the superclass ones.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;


import app.objectives.ObjectivesTypeFragmentInjector;


abstract class ObjectivesTypeHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * A cached wrapper around the host context, built by ensureContextWrapper and kept for the
     * life of the instance.
     */
    private ContextWrapper contextWrapper;

    /**
     * Taken from FragmentGetContextFix when the wrapper is built. getContext uses it to decide
     * between returning null and the cached wrapper.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final FragmentComponentManager componentManager() {
        // Most calls take this unlocked fast path. Only the first call, or a race to be first,
        // enters the synchronized block.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                        componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager, and componentManager() calls it at
     * most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Marking first means that if the injector throws, the next attach does not retry.
            injected = true;
            ((ObjectivesTypeFragmentInjector) generatedComponent()).injectObjectivesTypeFragment((ObjectivesTypeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // A null super.getContext() gives null unless the flag is true, in which case the cached wrapper is
        // used.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A clone is returned, so the inflater from the superclass is left unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
