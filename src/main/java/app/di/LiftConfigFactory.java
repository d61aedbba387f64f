/*
 * Static Dagger factory helper that passes a lift config implementation through the singleton
 * LiftConfigModule, exposing it as the LiftConfig interface and rejecting null.
 */
package app.di;

import ch.dalranex.esmartlive.newui.model.lift.LiftConfig;
import ch.dalranex.esmartlive.newui.model.lift.LiftConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LiftConfigFactory implements Factory<LiftConfig> {
  public static LiftConfig provideLiftConfig(LiftConfigImpl impl) {
    return Preconditions.checkNotNullFromProvides(LiftConfigModule.INSTANCE.provideLiftConfig(impl));
  }
}
