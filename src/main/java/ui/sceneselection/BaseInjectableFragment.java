/*
 * Sets up Hilt injection for the scene selection fragment on top of BaseListFragment. On attach,
 * either onAttach overload first builds a wrapped component context and then injects once.
 * Injection asks the lazily created FragmentComponentManager for its generated component, casts it
 * to FragmentInjector and passes this object, cast to SceneSelectionFragment, to inject2.
 * getContext and onGetLayoutInflater hand out wrapped contexts. componentContext and injected are
 * set once and never reset.
 */
package ui.sceneselection;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseListFragment;



/**
 * Base fragment that sets up the Hilt component and injects the scene selection fragment.
 */
abstract class BaseInjectableFragment extends BaseListFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Private monitor used only by getComponentManager's creation step, so no outside code can
     * hold it.
     */
    private final Object componentLock;

    /**
     * Volatile so that a manager published by one thread is seen fully built by another thread
     * that passes the unlocked null check.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean usesInjectedContext;

    private ContextWrapper componentContext;

    /**
     * When both onAttach overloads run for one attach, because the framework's onAttach(Context)
     * calls onAttach(Activity), the second injectOnce finds this true and skips injection.
     */
    private boolean injected = false;


    BaseInjectableFragment() {
        this.componentLock = new Object();
    }

    /**
     * Built once; usesInjectedContext is read from the same super.getContext() at that moment and never
     * recomputed.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesInjectedContext = (dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext()));
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock, so a thread that waited while another created the
                // manager does not create a second one.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Override point; the double-checked locking in getComponentManager calls it at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so a later call skips injection even if inject2 throws.
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) (generatedComponent());
            // The cast succeeds only when the runtime object is a SceneSelectionFragment, the type
            // inject2 takes.
            SceneSelectionFragment fragment = ((SceneSelectionFragment) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
            fragmentInjector.inject2(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = (componentContext);
        // True on first attach, since componentContext is still null; later attaches must pass the
        // activity that FragmentComponentManager.d returns for the existing context.
        boolean sameActivity = (contextWrapper == null) || (FragmentComponentManager.findActivity((componentContext)) == activity);
        String message = ("onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        // Throws when the fragment is attached again to a different activity, because
        // componentContext is built once and keeps wrapping the first context.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, message);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and no injected context was recorded.
        if (((super.getContext()) == null) && (!usesInjectedContext)) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get the context from FragmentComponentManager.c.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's fragment factory, so view models requested with
        // this fragment as owner go through it first.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
