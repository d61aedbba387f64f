package ch.dalranex.esmartlive.newui.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.g_2;

import notifications.NotificationDetailsInjector;

import q9.b_2;
import q9.c_2;
import q9.d_2;

abstract class NotificationsHiltFragment extends BaseFooterActivity implements b_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    private volatile g_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Built only on the first call. disableGetContextFix keeps its false default until that call.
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
        // The volatile field lets readers skip the lock after the manager is published. The inner
        // check stops two threads that both saw null from each creating a manager.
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
        // injected is set before the inject call, so running both R0 and S0 still injects only
        // once.
        if (!injected) {
            injected = true;
            ((NotificationDetailsInjector) h()).inject((NotificationDetailsFragment) d_2.a(this));
        }
    }

    @Override
    public void R0(Activity activity) {
        super.R0(activity);
        // Captured before ensureContextWrapper runs, so the check sees the wrapper from any
        // earlier attach. A null wrapper, on first attach, always passes.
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
        // A null super.W() yields null unless disableGetContextFix was set true. In that case the
        // cached wrapper is returned.
        if (super.W() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater e1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.e1(savedInstanceState);
        // cloneInContext gives a new inflater; the one from super.e1 is not modified.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final Object h() {
        // The cast in injectIfNeeded depends on this object implementing
        // NotificationDetailsInjector.
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.b(this, super.v());
    }
}
