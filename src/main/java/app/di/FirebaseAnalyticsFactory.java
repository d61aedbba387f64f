/*
 * Static Dagger factory helper returning the analytics instance that AppModule obtains for the
 * given context, failing with an exception on a null result.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public static FirebaseAnalytics provideFirebaseAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(context));
  }
}
