package app.scenes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class for {@link ScenesConfigurationFragment}.
 */
public abstract class HiltBaseFragment extends BaseFooterActivity
        implements q9.b_2 {
    /**
     * Built once and reused; every later W() call returns this same wrapper instance.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Runs its body at most once per instance, so the wrapper and the flag are not rebuilt on
     * later attach callbacks.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.b(super.W(), this);
            disableGetContext = l9.a_2.a(super.W());
        }
    }

    /**
     * The volatile field and the lock together mean concurrent first calls create exactly one
     * manager.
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
    public void R0(Activity activity) {
        super.R0(activity);
        // Read before initializeContext so the condition below sees a wrapper from an earlier
        // call, not one built just now.
        ContextWrapper wrapped = contextWrapper;
        q9.c_2.d(
                wrapped == null || FragmentComponentManager.d(wrapped) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public void S0(Context context) {
        super.S0(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public Context W() {
        // Null only while the superclass has no context and the flag read during initialization is
        // false; otherwise the wrapper is built lazily.
        if (super.W() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    /**
     * The flag is set before injecting, so repeated attach callbacks inject at most once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ScenesConfigurationFragment_GeneratedInjector) h())
                    .injectScenesConfigurationFragment((ScenesConfigurationFragment) q9.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.e1(savedInstanceState);
        return baseInflater.cloneInContext(
                FragmentComponentManager.c(baseInflater, this));
    }

    @Override
    public final Object h() {
        return componentManager().h();
    }

    @Override
    public ViewModelProvider.Factory v() {
        return o9.a_2.b(this,
                super.v());
    }
}
