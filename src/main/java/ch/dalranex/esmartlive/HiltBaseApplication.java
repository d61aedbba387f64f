/*
 * Builds the application's dependency component on first use and injects the application with it
 * once, before the base class's onCreate runs. The component manager exists as soon as the object
 * does, but its supplier runs only when generatedComponent is first called. That supplier builds
 * the component with this application as the context module.
 */
package ch.dalranex.esmartlive;

import base.BaseApplication;
import app.res2.ApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseApplication extends BaseApplication implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return ESmartLiveComponentFactory.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this))
                    .build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    private boolean injected = false;

    /**
     * Runs the injection at most once per instance. The flag is set before inject is called, so
     * any later call from onCreate or a subclass returns at once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The generated component doubles as the injector for the application
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((ESmartLiveApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Inject before super.onCreate() so the fields are set for any onCreate code that follows.
        injectIfNeeded();
        super.onCreate();
    }
}
