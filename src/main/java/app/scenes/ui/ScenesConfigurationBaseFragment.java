/*
 * Gives the menu fragment subclass Hilt injection. Attaching builds a context wrapper tied to this
 * fragment and triggers a single injection through the generated component. That component comes
 * from a manager created lazily under a lock and reused for the fragment's lifetime. getContext(),
 * onGetLayoutInflater() and the default view model factory route through Hilt-aware objects so
 * everything shares that component. The wrapper is created only from a non-null base context on
 * attach and is never replaced afterwards.
 */
package app.scenes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class for {@link ScenesConfigurationMenuFragment}. */
public  abstract class ScenesConfigurationBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Captured when the wrapper is built; when true, getContext() returns the cached wrapper
     * instead of null after the base context goes away.
     */
    private boolean disableGetContext;
    /**
     * Volatile so a thread that sees a non-null value in componentManager() also sees the fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads can reach injectIfNeeded, and this flag keeps injection to one run
     * per instance.
     */
    private boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapped = contextWrapper;
        // A second attach must resolve to the same activity as the existing wrapper, because that
        // wrapper is never rebuilt; otherwise IllegalStateException is thrown.
        Preconditions.checkState(wrapped == null || FragmentComponentManager.findActivity(wrapped) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Behaves like a plain fragment and returns null while the base context is null, unless
        // the fix flag is set.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    /**
     * The component returned by generatedComponent() must implement MenuFragmentCallback or the cast throws; the
     * flag makes this run once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Marked before the call, so an exception during injection is not retried on the next
            // attach.
            injected = true;
            ((MenuFragmentCallback)generatedComponent()).injectScenesConfigurationMenuFragment((ScenesConfigurationMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a Hilt wrapper, so views inflated through it can look up this
        // fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The null test runs once outside and once inside the lock, so concurrent first calls still
     * create only one manager and later calls skip locking.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers Hilt's fragment factory over the inherited one so view models built through the
        // default factory can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
