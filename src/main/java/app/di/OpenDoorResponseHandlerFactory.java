/*
 * Static Dagger factory helper that routes the handler implementation through the singleton
 * OpenDoorModule, so callers receive it typed as OpenDoorResponseHandler; a null result throws.
 */
package app.di;

import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandlerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OpenDoorResponseHandlerFactory implements Factory<OpenDoorResponseHandler> {
  public static OpenDoorResponseHandler provideOpenDoorResponseHandler(
      OpenDoorResponseHandlerImpl impl) {
    return Preconditions.checkNotNullFromProvides(OpenDoorModule.INSTANCE.provideOpenDoorResponseHandler(impl));
  }
}
