/*
 * Hilt base for the history fragment. It wraps the fragment's context and layout inflater in
 * component-aware wrappers, injects the fragment once on first attach, and routes default view
 * model creation through Hilt's factory. The component manager is created lazily, at most once
 * across threads, and every generatedComponent call goes through it.
 */
package callaren.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



/**
 * Base for CallarenHistoryFragment only. injectOnce casts this to that class, so any other
 * subclass fails at injection.
 */
public abstract class HiltBaseFragment extends BaseFooterActivity implements GeneratedComponentManager<Object> {
    /**
     * Created once, on first attach or first getContext with a base context, and reused
     * afterwards.
     */
    private ContextWrapper componentContext;

    /**
     * Set from FragmentGetContextFix when the wrapper is created; when false, getContext returns
     * null while the base context is null.
     */
    private boolean hasHiltContext;
    /**
     * volatile together with the lock lets getComponentManager create the manager at most once
     * without locking on every read.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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

    /**
     * The flag makes later attaches skip injection, so fields are injected only once per instance.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((CallarenHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must resolve to the same activity as the existing wrapper; a different
        // one throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // With the flag false and no base context, null is returned instead of a stale wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-aware wrapper so views inflated for this fragment
        // can see its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt's view model factory is tried for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
