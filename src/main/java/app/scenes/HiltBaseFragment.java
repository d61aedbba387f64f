/*
 * Hilt-style base that gives its subclass a dependency-injection component and injects it once
 * when it is first attached. A FragmentComponentManager is created lazily under a lock. Its
 * generated component is cast to PublicTransportFragmentInjector, which injects this object cast
 * to PublicTransportFragment, so only that subclass can use this base. The context and layout
 * inflater handed out are wrapped through the component manager, and view models go through Hilt's
 * default factory.
 */
package app.scenes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends BaseFooterActivity implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Filled from FragmentGetContextFix when the wrapper is first built. When true, getContext
     * still returns the wrapper after the framework context has become null.
     */
    private boolean isContextValid;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only once, so later attaches reuse the first wrapper and its flag.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field plus the second null check inside the lock mean
     * that only one manager is created, even if several threads call this at once.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            Object monitor;
            monitor = lock;

            synchronized (monitor) {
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
     * The injected flag makes repeated calls do nothing. Both onAttach overloads call this, so
     * injection happens exactly once per instance.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PublicTransportFragmentInjector) generatedComponent()).inject((PublicTransportFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // checkState throws IllegalStateException when an existing wrapper belongs to a different
        // activity than the one being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !isContextValid) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware context so that views inflated through it
        // resolve against this component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models are created through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
