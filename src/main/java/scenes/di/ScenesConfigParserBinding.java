/*
 * Provides ScenesConfigParserImpl as the ScenesConfigParser interface through ScenesModule, and
 * throws if the module returns null.
 */
package scenes.di;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.parsers.ScenesConfigParserImpl;

public abstract class ScenesConfigParserBinding implements dagger.internal.Factory {

    public static ScenesConfigParser bindScenesConfigParser(ScenesConfigParserImpl impl) {
        return (ScenesConfigParser) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideScenesConfigParser(impl));
    }
}
