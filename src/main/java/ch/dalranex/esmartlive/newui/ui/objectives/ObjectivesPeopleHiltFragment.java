package ch.dalranex.esmartlive.newui.ui.objectives;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.g_2;

import app.objectives.ObjectivesPeopleFragmentInjector;

import q9.b_2;
import q9.c_2;
import q9.d_2;

abstract class ObjectivesPeopleHiltFragment extends BaseFragment implements b_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Runs its body once. disableGetContextFix stays false until the first call.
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
        // Double-checked creation: volatile publishes the manager to other threads, and the inner
        // check keeps racing threads from creating two.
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
        // Setting injected first means repeated R0 or S0 calls inject this fragment only once.
        if (!injected) {
            injected = true;
            ((ObjectivesPeopleFragmentInjector) h()).injectObjectivesPeopleFragment((ObjectivesPeopleFragment) d_2.a(this));
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        // Read before ensureContextWrapper, so a second attach is compared with the first wrapper.
        // The first attach has a null wrapper and passes.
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
        // Null is returned only if super.W() is null and the flag is false. Otherwise the cached
        // wrapper is returned.
        if (super.W() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        // The inflater from super.e1 is left as it was; a clone is returned.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object h() {
        // injectIfNeeded casts this to ObjectivesPeopleFragmentInjector. Any other type throws
        // ClassCastException.
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }
}
