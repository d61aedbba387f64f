/*
 * Wires Hilt injection by hand for WeatherFragment. A FragmentComponentManager is created lazily.
 * Its generated component is cast to FragmentInjector and injects the fragment once on attach. The
 * fragment's context is replaced by a component-aware wrapper, created once and also returned by
 * getContext. The layout inflater is cloned onto a wrapper so inflated views see the same
 * component. The default ViewModel factory is routed through Hilt's fragment factory. Injection
 * depends on onAttach running first, since inject casts the generated component to
 * FragmentInjector.
 */
package app.weather;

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
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableFragment extends BaseFooterActivity implements dagger.hilt.internal.GeneratedComponentManager{
    /** Context wrapper handed out by {@link #getContext()}. */
    private ContextWrapper componentContext;
    /**
     * True when the app disables Hilt's fragment getContext fix; getContext then returns the wrapper even
     * after super.getContext() becomes null.
     */
    private boolean hasBaseContext;
    /**
     * volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject. This flag makes only the first call inject.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        // Built once from the first base context. Later calls keep that wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked lazy creation of the component manager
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

    protected void inject() {
        if (!injected) {
            injected = true;
            // On first use this creates the component manager through getComponentManager.
            Object o = generatedComponent();
            ((FragmentInjector) o).inject((WeatherFragment) UnsafeCasts.unsafeCast(this));
        }
    }


        @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws IllegalStateException with this message.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before the first attach, hasBaseContext is still false, so this returns null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a wrapped context gives views inflated by this fragment a context that
        // knows the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, and ViewModelProvider uses it when no
        // factory is passed.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
