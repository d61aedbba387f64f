package app.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import q9.c_2;

/**
 * Base fragment that wraps its context and injects the fragment when attached.
 */
abstract class HiltFragment extends BaseFooterActivity implements q9.b_2 {
    private ContextWrapper contextWrapper;
    private boolean needsHiltContext;

    /**
     * Builds the wrapper and the flag only once. Later calls keep the values taken from the first
     * attach context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsHiltContext = l9.a_2.a(super.getContext());
        }
    }

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. Because the field is volatile, a thread that skips the lock
        // still sees a fully built manager.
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
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment once.
    protected void inject() {
        // Both onAttach overloads call this method, so the flag limits injection to the first
        // call.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) h();

            // The result must be a NewsFeedFragment, or the cast throws.
            NewsFeedFragment fragment = (NewsFeedFragment) q9.d_2.a(this);
            injector.inject(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper survives reattachment, so attaching to a different activity than the one it
        // was built for is rejected.
        c_2.d(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
        // Returns null only when detached and the flag is off. Otherwise the wrapper is created
        // here if needed.
        if (super.getContext() == null && !needsHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for this fragment rather than the
        // plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
