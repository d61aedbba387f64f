package app.scenes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationMenuFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Hilt base class for {@link ScenesConfigurationMenuFragment}. */
public  abstract class ScenesConfigurationBaseFragment extends BaseFragment implements q9.b_2 {
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile plus componentLock give double-checked creation, so only one manager exists per
     * fragment.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Guarded by the null check, so both fields are fixed after the first successful call.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.b(super.W(), this);
            disableGetContext = l9.a_2.a(super.W());
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        // Captured before initializeContext so a wrapper from a previous attach is what gets
        // compared with the activity.
        ContextWrapper wrapped = contextWrapper;
        q9.c_2.d(wrapped == null || FragmentComponentManager.d(wrapped) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Returns null only when the superclass has no context and the stored flag is false.
        if (super.W() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    /**
     * The component returned by h() must implement MenuFragmentCallback or the cast throws; the
     * flag makes this run once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((MenuFragmentCallback)h()).onMenuFragmentAttached((ScenesConfigurationMenuFragment) q9.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater result = super.e1(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.c(result, this));
    }

    @Override
    public final Object h() {
        return componentManager().h();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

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
    public ViewModelProvider.Factory v() {
        return o9.a_2.b(this, super.v());
    }

}
