/*
 * Static Dagger factory helper exposing AppModule's instance-ID task, rejecting a null result from
 * the module.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseInstanceIdFactory implements Factory<com.google.android.gms.tasks.Task> {
  public static com.google.android.gms.tasks.Task provideFirebaseInstanceId(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseInstanceId());
  }
}
