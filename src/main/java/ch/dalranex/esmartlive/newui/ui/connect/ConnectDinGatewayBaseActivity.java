package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.a_2;
import app.connect.injectors.ConnectDinGatewayInjector;

public abstract class ConnectDinGatewayBaseActivity extends BaseScreenActivity implements q9.b_2 {
    private volatile a_2 component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    ConnectDinGatewayBaseActivity() {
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
     * Lazily created under double-checked locking. Without volatile, another thread could read a
     * half-built component; the inner null check keeps a second one from being created.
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
     * Runs injection at most once per instance, because the flag is set before inject is called.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ConnectDinGatewayInjector) h()).inject((ConnectDinGatewayActivity) q9.d_2.a(this));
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
