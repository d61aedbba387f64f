/*
 * Static Dagger factory helper that forwards the objectives config service from AppModule and
 * throws if the module hands back null.
 */
package app.di;

import ch.dalranex.esmartlive.model.ObjectivesConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ObjectivesConfigFactory implements Factory<ObjectivesConfigService> {
  public static ObjectivesConfigService provideObjectivesConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObjectivesConfig());
  }
}
