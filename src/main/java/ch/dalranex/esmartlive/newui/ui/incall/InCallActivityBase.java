/*
 * Hilt injection for the in-call activity: the constructor registers a context listener, and when
 * the context becomes available inject() binds this activity through the component. The component
 * manager is built lazily once and shared by generatedComponent() and injection, and view-model
 * factories go through Hilt's activity factory.
 */
package ch.dalranex.esmartlive.newui.ui.incall;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.incall.InCallCallback;
import androidx.activity.contextaware.OnContextAvailableListener;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InCallActivityBase extends BaseScreenActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Registering before any lifecycle callback is what makes inject() run once the context
     * exists; without it this activity would never be bound.
     */
    InCallActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InCallActivityBase.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check under componentLock stops two threads from each creating one.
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
        // The flag limits binding to one call; the cast assumes the runtime object is an
        // InCallActivity.
        if (!injected) {
            injected = true;
            ((InCallCallback) generatedComponent()).bindActivity(((InCallActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
