package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseInstanceIdFactory implements Factory<f5.f_2> {
  /**
   * Delegates to an AppModule instance; the returned type comes from Firebase instance id.
   */
  public static f5.f_2 provideFirebaseInstanceId(AppModule instance) {
    return Preconditions.d(instance.provideFirebaseInstanceId());
  }
}
