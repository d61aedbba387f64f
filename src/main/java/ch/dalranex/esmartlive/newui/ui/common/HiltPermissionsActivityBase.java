/*
 * Adds Hilt injection to an abstract activity. The constructor registers a listener, and once the
 * activity's context is available it calls injectOnce. injectOnce casts the lazily built activity
 * component to PermissionsActivityListener and passes this instance, cast to PermissionsActivity,
 * to onPermissionsActivityReady. generatedComponent and the view model factory both go through the
 * same component manager.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

abstract class HiltPermissionsActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the value written under componentLock is seen by threads that read it
     * without the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    // Ensures that injection only happens once.
    private boolean injected = false;

    HiltPermissionsActivityBase() {
        super();
        // Registered in the constructor so the listener is in place before the activity's creation
        // reports that the context is available.
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second null test stops two threads that both passed the
        // first from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden by subclasses if custom behavior
     * is needed.
     */

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Called once when the context becomes available to allow injection to happen.
     */
    protected void injectOnce() {
        if (!injected) {
            // Set before the call, so any later context callback does nothing.
            injected = true;
            ((PermissionsActivityListener) generatedComponent())
                    .onPermissionsActivityReady((PermissionsActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    // Component getters.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory, with the default factory passed in as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
