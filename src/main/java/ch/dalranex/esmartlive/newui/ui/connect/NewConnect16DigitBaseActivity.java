package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.a_2;
import app.connect.injectors.NewConnect16DigitInjector;

abstract class NewConnect16DigitBaseActivity extends BaseScreenActivity implements q9.b_2 {
    private volatile a_2 component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    NewConnect16DigitBaseActivity() {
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
     * Double-checked locking. The volatile read avoids taking the lock once the component exists,
     * and the second null check inside the lock stops two threads from each building one.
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
     * The injected guard keeps repeated callback invocations from injecting this activity twice.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((NewConnect16DigitInjector) h()).inject((NewConnect16DigitActivity) q9.d_2.a(this));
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
