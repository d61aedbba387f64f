/*
 * Base activity that connects a Hilt activity component to CropActivity. The constructor registers
 * a context-available listener, and the first time it fires, inject casts the generated component
 * to CropCallback and passes this activity, cast to CropActivity, to onCropReady. The component
 * manager is created lazily and is shared by generatedComponent and the default ViewModel factory.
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

import app.dashboard.CropCallback;

abstract class CropBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in getComponentManager makes a fully built
     * manager visible to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so the callback runs only once, even if the context becomes available more
     * than once.
     */
    private boolean injected = false;

    CropBaseActivity() {
        this.registerInjectionCallback();
    }

    /**
     * Registered from the constructor so that inject runs as soon as the activity's context
     * becomes available.
     */
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                CropBaseActivity.this.inject();
            }
        });
    }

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

            // Throws ClassCastException if the generated component does not implement
            // CropCallback.
            CropCallback callback = (CropCallback) generatedComponent();
            CropActivity activity = (CropActivity) UnsafeCasts.unsafeCast(this);

            callback.onCropReady(activity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework factory so that view models are created through the Hilt component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
