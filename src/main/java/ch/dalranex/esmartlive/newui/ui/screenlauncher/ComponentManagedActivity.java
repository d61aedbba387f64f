/*
 * Supplies Hilt plumbing for the screen launcher activity: it lazily creates one
 * ActivityComponentManager, exposes its generated component, and routes ViewModel creation through
 * Hilt's activity factory. The constructor registers a context-available listener, so field
 * injection happens once, when the activity first gets its context, by handing this activity to
 * the component's injector.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import launcher.ScreenLauncherInjector;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class ComponentManagedActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Double-checked locking: the fast path reads the volatile field without the lock, and the
     * field is checked again inside the lock, so concurrent first callers create only one manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private volatile ActivityComponentManager componentManager;
    
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Runs at construction, before any context exists, so injection has to wait for the listener.
     */
    ComponentManagedActivity() {
        setupInjection();
    }

    // Injects the activity's fields once its context is available.
    private void setupInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so if a cast or the inject call throws, later
            // context callbacks will not retry.
            injected = true;
            // Both casts fail with ClassCastException unless generatedComponent() yields a
            // ScreenLauncherInjector and this is a ScreenLauncherActivity.
            ScreenLauncherInjector injector = (ScreenLauncherInjector) generatedComponent();
            ScreenLauncherActivity activity = (ScreenLauncherActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }
}
