/*
 * Base class for NewsFeedFragment that swaps the fragment's context for a Hilt context wrapper and
 * injects the fragment's dependencies when it is first attached. Both onAttach overloads run the
 * same two steps in order: build the wrapper, then inject. Injection reads the generated component
 * from a component manager that is created lazily and only once. getContext and the layout
 * inflater both hand out the wrapper, so views and lookups see the injected context. The default
 * view-model factory is wrapped by Hilt's factory.
 */
package app.news;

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


/**
 * Base fragment that wraps its context and injects the fragment when attached.
 */
abstract class HiltFragment extends BaseFooterActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first attach from the base context and reused after that, so the fragment stays
     * bound to that first Activity.
     */
    private ContextWrapper contextWrapper;
    private boolean needsHiltContext;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the flag that getContext reads to decide whether to return the wrapper or
            // null once the fragment is detached.
            needsHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of componentManager
     * also sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a second onAttach call, from either overload, does not inject
     * again.
     */
    private boolean injected = false;

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first check avoids taking the lock on every call, and the
        // second keeps two racing threads from each creating a manager.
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
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment once.
    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector, or this cast throws
            // ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();

            // The cast ties this base class to NewsFeedFragment as its only subclass that can be
            // injected.
            NewsFeedFragment fragment = (NewsFeedFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment was attached before to a different Activity, because the existing
        // wrapper still refers to the old one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
        // Once detached, the base context is null and null is returned, unless needsHiltContext is
        // set; in that case the wrapper from the first attach is returned.
        if (super.getContext() == null && !needsHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapped context so views inflated from it resolve their
        // context through Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, so Hilt can build view models it
        // knows and fall back to the default for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
