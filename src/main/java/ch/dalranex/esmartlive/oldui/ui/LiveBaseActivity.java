/*
 * Base activity that connects a Hilt activity component to LiveActivity. A listener registered in
 * the constructor calls inject once the context is available. On its first run, inject casts the
 * generated component to LiveActivityListener and hands this activity, cast to LiveActivity, to
 * onLiveActivity. getComponentManager builds the manager lazily, and both generatedComponent and
 * the default ViewModel factory go through it.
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

import app.dashboard.LiveActivityListener;

abstract class LiveBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a completely
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set on the first inject call, so that later context-available events do not call
     * onLiveActivity again.
     */
    private boolean injected = false;

    LiveBaseActivity() {
        this.registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                LiveBaseActivity.this.inject();
            }
        });
    }

    /**
     * The lock is taken only while the manager is still null, and the second null check inside it
     * stops two threads from each creating a manager.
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

            // A ClassCastException here means the generated component does not implement
            // LiveActivityListener.
            LiveActivityListener activityCallback = (LiveActivityListener) generatedComponent();
            LiveActivity callbackActivity = (LiveActivity) UnsafeCasts.unsafeCast(this);

            activityCallback.onLiveActivity(callbackActivity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's activity factory, with the framework default as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
