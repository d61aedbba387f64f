/*
 * Adds Hilt plumbing for ObjectivesPeopleFragment on top of BaseFragment. The first attach builds
 * a context wrapper, the component manager is created lazily under a lock, and
 * injectObjectivesPeopleFragment is called once per instance. injectIfNeeded reaches the component
 * through generatedComponent, so the manager exists by the end of the first attach at the latest.
 * The overrides of getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory each
 * return a Hilt-wrapped form of the superclass result.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;


import app.objectives.ObjectivesPeopleFragmentInjector;


abstract class ObjectivesPeopleHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * Read without the lock in componentManager(). Being volatile makes a value written under the
     * lock visible to that read.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set once injection starts and never cleared, so repeated onAttach calls inject only the
     * first time.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void injectIfNeeded() {
        // Both onAttach overloads end here, so this check keeps one attach that runs both from
        // injecting twice.
        if (!injected) {
            injected = true;
            ((ObjectivesPeopleFragmentInjector) generatedComponent()).injectObjectivesPeopleFragment((ObjectivesPeopleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Checks that a re-attach uses the same activity the cached wrapper was built from. The
        // very first attach has no wrapper and always passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Null is returned only if super.getContext() is null and the flag is false. Otherwise the cached
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper here if no attach has done so yet, so a non-null super context always
        // yields a wrapper.
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
