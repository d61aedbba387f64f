package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds one context wrapper and one component manager per instance. Members are injected only on
 * the first attach.
 */
abstract class HiltCommonFragment extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
    // ContextWrapper must be initialized lazily because the constructor does not take the Context.
    private ContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even if the base context is gone.
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    // We need a lock to avoid race condition creating the component manager.
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * contextReady is taken once, at the moment the wrapper is built, and is not updated later.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    /* base= */ this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This must run before ensureContext creates a wrapper. A repeated attach has to pass the
        // same activity the wrapper was made for.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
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
        // With no base context, null is returned unless contextReady was set when the wrapper was
        // made.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    // Clones the inflater with a context wrapper for this fragment.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking with a volatile field creates exactly one manager, even under
        // concurrent calls.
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
     * Creates and returns the component manager for this Fragment.
     *
     * <p>Subclasses can override this method to provide a custom manager for the component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set first so that later attaches do not inject again. The component from
            // h() must implement SettingsMenuVisitor.
            injected = true;
            ((SettingsMenuVisitor) generatedComponent())
                    .visitSettingsMenu(
                            (SettingsMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
