/*
 * Base for the objectives fragment that connects it to a dependency-injection component through
 * FragmentComponentManager. On either onAttach overload it wraps the host context once and then
 * injects members once through ObjectivesFragmentInjector. getContext and onGetLayoutInflater hand
 * out component-aware wrappers, and the default view model factory goes through the component. The
 * component manager is built lazily behind a lock and shared by every call to generatedComponent.
 */
package app.objectives;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

abstract class InjectableFragment extends BaseFooterActivity implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean hasHiltContext;
    /**
     * volatile lets the unlocked first check in componentManager see a fully built manager written
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeContext() {
        if (this.componentContext == null) {
            // Uses super.getContext because this class's getContext calls initializeContext and
            // would recurse.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag stays false until this runs, so getContext returns null before the first
            // attach.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment once through the generated component.
    protected void injectMembers() {
        // Both onAttach overloads call this, so the flag limits injection to one run per instance.
        // The unchecked cast assumes the instance is an ObjectivesFragment.
        if (!this.injected) {
            this.injected = true;
            ((ObjectivesFragmentInjector) generatedComponent()).injectObjectivesFragment((ObjectivesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity fails here, because the wrapper built earlier stays
        // tied to the first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectMembers();
    }

    @Override
    public Context getContext() {
        // Once the host context is gone, this returns null unless the flag recorded at
        // initialization was true; in that case the kept wrapper is returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get the wrapped context instead of the plain one.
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
