/*
 * Injects dependencies into NewHelpActivity once its context becomes available, using Hilt's
 * ActivityComponentManager. The constructor registers a context listener that calls inject, which
 * casts the manager's component to HelpActivityBinder and binds the activity. The injected flag
 * limits binding to one run. getComponentManager creates the manager lazily with double-checked
 * locking on componentLock. The default view model factory is wrapped through
 * DefaultViewModelFactories so view models can be built from the activity's component.
 */
package ch.dalranex.esmartlive.newui.ui.help;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.help.HelpActivityBinder;

abstract class HelpActivityBase extends BaseScreenActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile is required for the double-checked locking below, so a thread that skips the lock
     * still sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HelpActivityBase() {
        // Registering here means injection happens when the activity dispatches context
        // availability, rather than depending on subclass code to call inject.
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per instance, from inside the lock in getComponentManager; subclasses
     * may return a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before binding, so a repeated or re-entrant call cannot bind the
            // activity twice.
            this.injected = true;
            ((HelpActivityBinder) generatedComponent()).bindHelp((NewHelpActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that the activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
