/*
 * Singleton module used through INSTANCE that hands back the given open-door handler
 * implementation as its interface type, after rejecting a null argument.
 */
package app.di;

import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandler;
import ch.dalranex.esmartlive.model.door.OpenDoorResponseHandlerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class OpenDoorModule {
    public static final OpenDoorModule INSTANCE = new OpenDoorModule();

    private OpenDoorModule() {
    }

    public final OpenDoorResponseHandler provideOpenDoorResponseHandler(OpenDoorResponseHandlerImpl impl){
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }
}
