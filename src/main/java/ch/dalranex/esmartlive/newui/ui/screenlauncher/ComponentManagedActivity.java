package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import android.content.Context;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import launcher.ScreenLauncherActivityInjector;

import q9.b_2;

abstract class ComponentManagedActivity extends BaseActivity implements b_2 {

    /**
     * Double-checked locking: the volatile field lets the unlocked read skip the lock once set,
     * and the second check under the lock stops two threads from each creating a manager.
     */
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public o0_2.b_2 v() {
        return o9.a_2.a(
                this, super.v());
    }

    private volatile a_2 componentManager;
    
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The callback is registered at construction, before any context exists, so injection runs
     * later when the callback receives a context.
     */
    ComponentManagedActivity() {
        setupInjection();
    }

    // Injects the activity's fields once its context is available.
    private void setupInjection() {
        S(new c.b_2() {
            @Override
            public void a(Context context) {
                injectIfNeeded();
            }
        });
    }

    protected void injectIfNeeded() {
        // The flag makes injection run at most once, even if the context callback fires again.
        if (!injected) {
            injected = true;
            // Both casts fail with ClassCastException unless h() yields a
            // ScreenLauncherActivityInjector and this is a ScreenLauncherActivity.
            ScreenLauncherActivityInjector injector = (ScreenLauncherActivityInjector) h();
            ScreenLauncherActivity activity = (ScreenLauncherActivity) q9.d_2.a(this);
            injector.inject(activity);
        }
    }
}
