package ch.dalranex.esmartlive.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMessagingService
    extends FirebaseMessagingService
    implements GeneratedComponentManager<Object> {

  private final Object lock = new Object();
  /**
   * Volatile so that a thread passing the unlocked null check sees a fully built manager, never a
   * partly constructed one.
   */
  private volatile ServiceComponentManager componentManager = null;
  private boolean injected = false;

  HiltMessagingService() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Gets the component manager created using {@link #createComponentManager()}, creating it
   * lazily with double-checked locking.
   */
  public final ServiceComponentManager getComponentManager() {
    // Double-checked locking: createComponentManager runs at most once, even when several threads
    // call this together.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns the component manager to be cached and used by the current service.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * Injects the fields once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a second call during or after injection does nothing.
      injected = true;
      ((MessagingServiceInjector) generatedComponent()).injectMessagingService(
          ((EsmartFirebaseMessagingService) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate runs, so they are already set for the rest of the
    // service setup.
    injectIfNeeded();
    super.onCreate();
  }
}
