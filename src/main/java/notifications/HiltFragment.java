/*
 * Connects dependency injection to NotificationsFragment through a lazily built
 * FragmentComponentManager. On attach the context is wrapped once and the component injects this
 * instance once; getContext and onGetLayoutInflater hand out wrapped contexts so lookups made
 * through them reach the component. The view-model factory is wrapped the same way around the
 * inherited default.
 */
package notifications;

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


abstract class HiltFragment extends BaseFooterActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in componentManager sees a fully built manager from
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag makes every call after the first a no-op.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        // The wrapper is built once and reused, so later calls keep the context from the first
        // attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the getContext fix is disabled; when it is, getContext keeps
            // returning the wrapper even with no inherited context.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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

    protected void inject() {
        if (!injected) {
            injected = true;
            NotificationsFragmentInjector injector = ((NotificationsFragmentInjector) generatedComponent());
            // The cast succeeds only when this object is a NotificationsFragment; otherwise it
            // throws ClassCastException.
            injector.inject((NotificationsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private ContextWrapper componentContext;
    private boolean hasHiltContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = componentContext;
        // A repeated attach must target the activity the cached wrapper was built from, because
        // ensureContextWrapper will not rebuild it.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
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
        // Without an inherited context this returns null unless the flag set in
        // ensureContextWrapper is true.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapped context so views it inflates also see the component.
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
