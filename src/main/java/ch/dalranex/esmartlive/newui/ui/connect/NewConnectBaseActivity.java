/*
 * Injection base for NewConnectActivity. The constructor adds a context-available listener that
 * injects the activity once, which also fills its viewModelFactory. The component manager used for
 * injection is built lazily under double-checked locking. The default ViewModel factory is wrapped
 * so Hilt can provide view models.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.connect.injectors.NewConnectInjector;

abstract class NewConnectBaseActivity extends BaseScreenActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in getComponentManager is safe to rely on across
     * threads.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Ensures the activity is injected only once, even if the context becomes available again.
     */
    private boolean injected = false;

    NewConnectBaseActivity() {
        // Injection happens inside ComponentActivity.onCreate, so NewConnectActivity's
        // viewModelFactory is set before its own onCreate code runs.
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
                // The second null check under the lock prevents two managers from being created by
                // racing threads.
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
            // Flag set before injecting, so later callbacks skip it.
            injected = true;
            ((NewConnectInjector) generatedComponent()).inject((NewConnectActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models first, with the inherited factory as fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
