/*
 * Static Dagger factory helper forwarding AppModule's meter tools object, with a null result
 * rejected by an exception.
 */
package app.di;

import ch.dalranex.esmartlive.model.MeterTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MeterToolsFactory implements Factory<MeterTools> {
  public static MeterTools provideMeterTools(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeterTools());
  }
}
