/*
 * Hilt injection for the floor selector fragment. On attach it wraps the host context in a
 * component context, then inject() binds this fragment once through the lazily built component
 * manager. getContext() and onGetLayoutInflater() hand out that wrapper so lookups and inflated
 * views use the component context. The manager, wrapper and injected flag belong to this instance
 * and are set up only after attach.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.nodes.FloorSelectorBinder;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;




abstract class FloorSelectorBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Read from Hilt's flag when the wrapper is built; when true, getContext() keeps returning the
     * wrapper after the fragment's own context is gone.
     */
    private boolean disableGetContext;
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with the given message if a wrapper already exists for a different activity, that
        // is, when this instance is attached to a second host.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Both attach overloads call inject() and may both run for one attach; the injected flag
        // keeps binding to a single call.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, since disableGetContext starts false and no wrapper
        // exists yet.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper makes views inflated for this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile read plus a second check under componentLock means concurrent callers
        // create only one manager.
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
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The cast assumes this object is a FloorSelectorFragment at runtime.
        if (!injected) {
            injected = true;
            ((FloorSelectorBinder) generatedComponent())
                    .bindFloorSelector(((FloorSelectorFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
