/*
 * Base list fragment that connects a fragment to Hilt injection. It keeps a lazily created
 * FragmentComponentManager and wraps the fragment's context and layout inflater so that lookups
 * and inflated views see the component. It injects the fragment through TemperaturesComponent
 * once, on the first attach. View model creation goes through Hilt's fragment factory, with the
 * inherited factory as the fallback.
 */
package app.temperatures.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends BaseListFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile, so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads, while componentLock ensures only one manager is created.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    private boolean disableContextFix;
    private boolean injected;

    public HiltBaseFragment() {
        this.injected = false;
    }

    /**
     * Builds the component context wrapper only once, from the base context at that moment, and
     * reads the context-fix flag at the same time.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before injecting, so when both onAttach overloads run for one attach the
     * fragment is still injected only once. The cast assumes this instance is a
     * TemperaturesFragment.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((TemperaturesComponent) generatedComponent()).injectTemperaturesFragment(UnsafeCasts.<TemperaturesFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if the fragment is attached to an activity other than the
        // one its wrapper was built for. The first attach always passes because no wrapper exists
        // yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, unless the context fix is disabled. In that
        // case the wrapper is returned even after detach.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a component context wrapper lets views inflated for this
        // fragment reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
