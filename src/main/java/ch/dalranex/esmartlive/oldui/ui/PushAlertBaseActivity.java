/*
 * Base activity that connects a Hilt activity component to PushAlertActivity. A context-available
 * listener added in the constructor triggers inject. The first inject call casts the generated
 * component to PushAlertListener and calls onPushAlertActivity with this activity, cast to
 * PushAlertActivity. The component manager is built lazily on first use and backs both
 * generatedComponent and the ViewModel factory override.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.dashboard.PushAlertListener;

abstract class PushAlertBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the lazily created manager is seen fully initialised by every thread that
     * reads it without the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes inject run once; repeated context-available callbacks return without calling the
     * listener.
     */
    private boolean injected = false;

    PushAlertBaseActivity() {
        this.registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                PushAlertBaseActivity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the unlocked check avoids locking after creation, and the locked
     * check prevents a second manager from being created.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;

            // Fails with ClassCastException if the generated component does not implement
            // PushAlertListener.
            PushAlertListener alertListener = (PushAlertListener) generatedComponent();
            PushAlertActivity alertActivity = (PushAlertActivity) UnsafeCasts.unsafeCast(this);

            alertListener.onPushAlertActivity(alertActivity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is used first, and the framework default is passed in as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
