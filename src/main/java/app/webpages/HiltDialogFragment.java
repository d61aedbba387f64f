/*
 * A Hilt injection layer for WebPageDisplayFragment, built on BaseFooterActivity. It creates a
 * Dagger component manager on demand, injects the fragment through WebPageFragmentInjector once on
 * first attach, and wraps the context and layout inflater so lookups reach that component. Default
 * view model creation goes through Hilt's fragment factory, which wraps the base class's factory.
 * The context wrapper is made once and reused, so a second attach must come from the same
 * activity.
 */
package app.webpages;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltDialogFragment extends BaseFooterActivity implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call does work; later calls keep the first wrapper and the flag read with it.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the volatile field allows a lock-free fast path, and the check
     * inside the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // Set before injecting, so when both onAttach overloads fire, only the first one
            // injects.
            this.injected = true;
            ((WebPageFragmentInjector) generatedComponent()).inject((WebPageDisplayFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.contextWrapper;
        // Stays true unless a wrapper from an earlier attach exists and belongs to a different
        // activity; in that case checkState throws IllegalStateException.
        boolean attachedToSameActivity = true;
        if (context != null && FragmentComponentManager.findActivity(context) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After a detach, it returns the old wrapper only if
        // the Hilt fix flag is disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context bound to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested without an explicit factory are created through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
