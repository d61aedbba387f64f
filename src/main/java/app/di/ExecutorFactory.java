/*
 * Static Dagger factory helper that asks AppModule for an executor, passing the context through,
 * and throws if none is returned.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public abstract class ExecutorFactory implements Factory<Executor> {
  public static Executor provideExecutor(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor(context));
  }
}
