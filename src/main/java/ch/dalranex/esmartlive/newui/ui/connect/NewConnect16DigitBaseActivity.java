/*
 * Injection base for NewConnect16DigitActivity. Its constructor adds a context-available listener
 * that injects the activity exactly once. An ActivityComponentManager, created lazily under
 * double-checked locking, provides the component used for injection. The default ViewModel factory
 * is wrapped so that Hilt can supply view models.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseScreenActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.connect.injectors.NewConnect16DigitInjector;

abstract class NewConnect16DigitBaseActivity extends BaseScreenActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees it initialised.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Stops the inject call from running more than once per activity instance.
     */
    private boolean injected = false;

    NewConnect16DigitBaseActivity() {
        // androidx dispatches the listener inside ComponentActivity.onCreate, so injection is done
        // before subclass code after super.onCreate.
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
                // Re-checked under the lock so that racing callers do not build two managers.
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
            // Flag set first, so repeated context callbacks skip injection.
            injected = true;
            ((NewConnect16DigitInjector) generatedComponent()).inject((NewConnect16DigitActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt resolves view models first, and the inherited factory serves as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
