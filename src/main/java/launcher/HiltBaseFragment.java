package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import q9.c_2;
import q9.d_2;

/**
 * Each instance gets one context wrapper and one component manager. Members are injected at most
 * once, on the first attach.
 */
abstract class HiltBaseFragment extends BaseFooterActivity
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
     * contextReady is computed once, together with the wrapper, and never refreshed.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.W(),
                    /* base= */ this);
            contextReady = l9.a_2.a(super.W());
        }
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built manager, so
     * at most one is created.
     */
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

    /**
     * Creates and returns the component manager for this Fragment.
     *
     * <p>Subclasses can override this method to provide a custom manager for the component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);

        // This is read before ensureContext, which would otherwise create the wrapper. A second
        // attach must come from the activity the existing wrapper belongs to.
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
        // Without a base context, the wrapper is returned only if contextReady was set when the
        // wrapper was created.
        if (super.W() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting so that repeated attach calls skip injection. The
            // component from h() must implement ScreenLauncherVisitor.
            injected = true;
            ((ScreenLauncherVisitor) h())
                    .visitScreenLauncher(
                            (ScreenLauncherFragment) d_2.a(this));
        }
    }

    // Clones the inflater with a context wrapper for this fragment.
    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }
}
