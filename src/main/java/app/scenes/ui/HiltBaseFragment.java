/*
 * Adds Hilt injection to a fragment subclass. On attach it wraps the host context so this
 * fragment's component can be found. It then injects the subclass once through the generated
 * component, which the lazily built component manager supplies. getContext(),
 * onGetLayoutInflater() and the default view model factory all hand out Hilt-aware objects, so
 * views and view models reach the same component. Attaching must come first, because the wrapper
 * is built from the base context and is never rebuilt once it exists.
 */
package app.scenes.ui;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for {@link ScenesConfigurationFragment}.
 */
public abstract class HiltBaseFragment extends BaseFooterActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Built once and reused; every later getContext() call returns this same wrapper instance.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper on first initialisation. When true, getContext() skips the
     * null return for a detached fragment.
     */
    private boolean disableGetContext;
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Lets both onAttach overloads call injectIfNeeded while injection still happens at most once
     * per instance.
     */
    private boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock after the first call, and
     * the inner test stops two racing threads from each creating a manager.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapped = contextWrapper;
        // Once a wrapper exists it stays bound to its first activity, because initializeContext
        // will not rebuild it. Attaching to a different activity is therefore rejected here with
        // IllegalStateException.
        Preconditions.checkState(
                wrapped == null || FragmentComponentManager.findActivity(wrapped) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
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
        // While the base context is null this returns null like a plain fragment, unless the fix
        // flag read at initialisation is set.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injection call, so if injection throws it is not retried
            // on a later attach.
            injected = true;
            ((ScenesConfigurationFragment_GeneratedInjector) generatedComponent())
                    .injectScenesConfigurationFragment((ScenesConfigurationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a Hilt wrapper lets views it inflates resolve this fragment's
        // component.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models obtained through the default factory can
        // receive Hilt injection.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
