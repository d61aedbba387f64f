/*
 * Hilt-style injection base for the screen launcher. It lazily builds a FragmentComponentManager
 * under a lock, wraps the context returned by getContext and by the layout inflater, and injects
 * at most once per instance. Both onAttach overloads run ensureContext before injectIfNeeded, so
 * the wrapper exists when injection happens. Injection casts the generated component to
 * ScreenLauncherVisitor and passes this object, cast to ScreenLauncherFragment, to
 * visitScreenLauncher.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends BaseFooterActivity
        implements dagger.hilt.internal.GeneratedComponentManager {
    // ContextWrapper must be initialized lazily because the constructor does not take the Context.
    private ContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even if the base context is gone.
    private boolean contextReady;

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager.
     */
    private volatile FragmentComponentManager componentManager;

    // We need a lock to avoid race condition creating the component manager.
    private final Object componentLock = new Object();

    /**
     * Set before the visitor call, so a later attach never injects a second time.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only once, from the base context present at the first call; later calls
     * keep it even if the base context changes.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    /* base= */ this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must resolve to this same activity; a different
        // activity fails the check.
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
        // Before attach the base context is null, so null is returned unless contextReady was set;
        // otherwise the wrapper is built on demand.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ScreenLauncherVisitor) generatedComponent())
                    .visitScreenLauncher(
                            (ScreenLauncherFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Clones the inflater with a context wrapper for this fragment.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the fragment's wrapped context rather than the
        // plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
