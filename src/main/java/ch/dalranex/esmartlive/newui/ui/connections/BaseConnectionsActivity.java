/*
 * Supplies dependency injection for the connections screen. A component manager is created lazily
 * on first request, and its generated component is cast to ScreenActivityInjector, which fills the
 * fields of the NewConnectionsActivity subclass. Injection runs from a context-available callback
 * registered in the constructor, so the injected fields are set during the base onCreate, before
 * the subclass reads them.
 */
package ch.dalranex.esmartlive.newui.ui.connections;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.screens.ScreenActivityInjector;

abstract class BaseConnectionsActivity extends BaseScreenActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the unsynchronized first null check in getComponentManager sees a fully
     * published manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so a repeated context-available callback does nothing.
     */
    private boolean injected = false;

    BaseConnectionsActivity() {
        super();
        registerInjectCallback();
    }

    // Injects the fields once a context is available
    private void registerInjectCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels requested without an explicit factory can
        // be supplied from the generated component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast assumes this instance is a NewConnectionsActivity; any other subclass would
            // fail here.
            NewConnectionsActivity newConnectionsActivity = (NewConnectionsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            ((ScreenActivityInjector) generatedComponent()).injectNewConnectionsActivity(newConnectionsActivity);
        }
    }
}
