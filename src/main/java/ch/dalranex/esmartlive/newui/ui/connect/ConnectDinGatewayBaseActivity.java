/*
 * Injection base for ConnectDinGatewayActivity. Construction registers a listener that injects the
 * activity once when its context is available. The component manager behind injection is created
 * on first use under double-checked locking. The default ViewModel factory is wrapped so Hilt can
 * provide view models.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.connect.injectors.ConnectDinGatewayInjector;

public abstract class ConnectDinGatewayBaseActivity extends BaseScreenActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile makes the lock-free fast path in getComponentManager see a completely constructed
     * manager.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Guard so that the inject call below runs once, no matter how often the context becomes
     * available.
     */
    private boolean injected = false;

    ConnectDinGatewayBaseActivity() {
        // The listener fires from ComponentActivity.onCreate, so fields are injected before
        // subclass code after super.onCreate runs.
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
                // Checked again under the lock, so concurrent first callers share a single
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
            // Set before injecting, so a second callback is a no-op.
            injected = true;
            ((ConnectDinGatewayInjector) generatedComponent()).inject((ConnectDinGatewayActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory as the fallback behind Hilt's view model lookup.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
