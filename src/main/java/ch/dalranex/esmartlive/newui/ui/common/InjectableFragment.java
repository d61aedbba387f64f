/*
 * Base fragment that wraps its context so that Hilt injection uses the fragment's component. It
 * creates the component manager lazily and injects fields once, on the first attach. Both onAttach
 * overloads call ensureContext and then injectIfNeeded. getContext and onGetLayoutInflater hand
 * out the wrapped context, so views inflated through the fragment reach the same component.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * A fragment that is also able to inject fields.
 */
abstract class InjectableFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    // Created lazily with double-checked locking on componentLock.
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean parentContextAvailable;
    private boolean injected = false;

    /**
     * The wrapper is built only once per instance. parentContextAvailable comes from a Hilt flag
     * and later decides whether getContext still answers after the fragment is detached.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), /* base= */ this);
            parentContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload checks that a repeated attach goes to the same activity the
        // existing wrapper points at. A different activity fails the precondition, because the
        // wrapper would still refer to the old one.
        final ContextWrapper wrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // While detached, this returns null unless the flag allows it to continue, in which case
        // it returns the existing wrapper or builds one.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment find
        // the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /* wrapper= */ this));
    }

    /**
     * Returns the generated component. Override {@link #createComponentManager()} to modify the implementation.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply view models created through this
        // fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component manager. Override {@link #createComponentManager()} to modify the implementation.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: because the field is volatile, the first read outside the lock
        // sees either null or a fully created manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** To provide an instance of the component manager. */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so when both onAttach overloads run during one attach,
        // injection still happens only once.
        if (!this.injected) {
            this.injected = true;
            ((ScreenSaverMenuInjector) this.generatedComponent()).inject(((ScreenSaverMenuFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(
                    this)));
        }
    }
}
