/*
 * Injection base for BarcodeScannerActivity. The constructor registers a context-available
 * listener that injects the activity once. Injection goes through an ActivityComponentManager that
 * is built lazily, only when first requested. The default ViewModel factory is wrapped so that
 * Hilt can supply view models.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.connect.injectors.BarcodeScannerInjector;

abstract class BarcodeScannerBaseActivity extends BaseScreenActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Ensures injection happens at most once for each activity instance.
     */
    private boolean injected = false;

    BarcodeScannerBaseActivity() {
        // Registering here means injection runs when the context becomes available, which androidx
        // dispatches inside ComponentActivity.onCreate, before subclass code after super.onCreate.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads from each creating a
                // manager.
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before inject is called, so a repeated callback cannot inject twice.
            injected = true;
            ((BarcodeScannerInjector) generatedComponent()).inject((BarcodeScannerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried first, and the inherited factory is kept as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
