package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.a_2;
import app.connect.injectors.NewConnectInjector;

abstract class NewConnectBaseActivity extends BaseScreenActivity implements q9.b_2 {
    private volatile a_2 component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    NewConnectBaseActivity() {
        registerInjector();
    }

    private void registerInjector() {
        S(new c.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Double-checked locking. The volatile field publishes the fully built component to every
     * thread, and the lock ensures only one is ever created.
     */
    public final a_2 getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * Injection happens at most once. The viewModelFactory used in NewConnectActivity.onCreate is
     * filled in here.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((NewConnectInjector) h()).inject((NewConnectActivity) q9.d_2.a(this));
        }
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.a(this, super.v());
    }
}
