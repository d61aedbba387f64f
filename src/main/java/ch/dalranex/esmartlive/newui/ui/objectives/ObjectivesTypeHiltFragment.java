package ch.dalranex.esmartlive.newui.ui.objectives;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.g_2;

import app.objectives.ObjectivesTypeFragmentInjector;

import q9.b_2;
import q9.c_2;
import q9.d_2;

abstract class ObjectivesTypeHiltFragment extends BaseFragment implements b_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Builds the wrapper and reads the flag once. Before that the flag stays false.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.W(), this);
            disableGetContextFix = l9.a_2.a(super.W());
        }
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final g_2 getComponentManager() {
        // Outer check avoids locking after creation, and volatile makes the manager visible across
        // threads. The inner check prevents two creations when threads race past the outer one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                        componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectIfNeeded() {
        // Marked before injecting, so R0 and S0 together inject only once.
        if (!injected) {
            injected = true;
            ((ObjectivesTypeFragmentInjector) h()).injectObjectivesTypeFragment((ObjectivesTypeFragment) d_2.a(this));
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        // Captured before ensureContextWrapper, so it holds the wrapper of any earlier attach. It
        // is null on the first attach, which passes.
        ContextWrapper wrapper = contextWrapper;
        c_2.d(
                wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void S0(Context context) {
        super.S0(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context W() {
        // A null super.W() gives null unless the flag is true, in which case the cached wrapper is
        // used.
        if (super.W() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        // Returns a clone; the inflater from super.e1 is not modified.
        LayoutInflater inflater = super.e1(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object h() {
        // The injector cast in injectIfNeeded requires this object to implement
        // ObjectivesTypeFragmentInjector.
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }
}
