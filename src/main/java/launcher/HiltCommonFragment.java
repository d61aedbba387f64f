package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import q9.c_2;
import q9.d_2;

/**
 * Holds one context wrapper and one component manager per instance. Members are injected only on
 * the first attach.
 */
abstract class HiltCommonFragment extends BaseFragment
        implements q9.b_2 {
    // ContextWrapper must be initialized lazily because the constructor does not take the Context.
    private ContextWrapper contextWrapper;

    // When set, W() returns the wrapper even if the base context is gone.
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    // We need a lock to avoid race condition creating the component manager.
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * contextReady is taken once, at the moment the wrapper is built, and is not updated later.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.W(),
                    /* base= */ this);
            contextReady = l9.a_2.a(super.W());
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);

        // This must run before ensureContext creates a wrapper. A repeated attach has to pass the
        // same activity the wrapper was made for.
        ContextWrapper contextWrapper = this.contextWrapper;
        c_2.d(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void S0(Context context) {
        super.S0(context);
        ensureContext();

        injectIfNeeded();
    }

    @Override
    public Context W() {
        // With no base context, null is returned unless contextReady was set when the wrapper was
        // made.
        if (super.W() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    // Clones the inflater with a context wrapper for this fragment.
    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking with a volatile field creates exactly one manager, even under
        // concurrent calls.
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
     * Creates and returns the component manager for this Fragment.
     *
     * <p>Subclasses can override this method to provide a custom manager for the component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set first so that later attaches do not inject again. The component from
            // h() must implement SettingsMenuVisitor.
            injected = true;
            ((SettingsMenuVisitor) h())
                    .visitSettingsMenu(
                            (SettingsMenuFragment) d_2.a(this));
        }
    }
}
