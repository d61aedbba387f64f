package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessagingConfigFactory implements Factory<o7.e_2> {
  /**
   * Delegates to an AppModule instance, which builds a fresh messaging config object.
   */
  public static o7.e_2 provideMessagingConfig(AppModule instance) {
    return Preconditions.d(instance.provideMessagingConfig());
  }
}
