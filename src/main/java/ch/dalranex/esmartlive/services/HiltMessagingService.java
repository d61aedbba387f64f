package ch.dalranex.esmartlive.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import q9.b_2;
import q9.d_2;

public abstract class HiltMessagingService
    extends FirebaseMessagingService
    implements b_2 {

  private final Object lock = new Object();
  /**
   * Volatile so that a thread passing the unlocked null check sees a fully built manager, never a
   * partly constructed one.
   */
  private volatile dagger.hilt.android.internal.managers.h_2 componentManager = null;
  private boolean injected = false;

  HiltMessagingService() {
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  /**
   * Gets the component manager created using {@link #createComponentManager()}, creating it
   * lazily with double-checked locking.
   */
  public final dagger.hilt.android.internal.managers.h_2 getComponentManager() {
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
  protected dagger.hilt.android.internal.managers.h_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.h_2(this);
  }

  /**
   * Injects the fields once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a second call during or after injection does nothing.
      injected = true;
      ((MessagingServiceInjector) h()).injectMessagingService(
          ((EsmartFirebaseMessagingService) d_2.a(this)));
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
