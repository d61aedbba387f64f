package scenes.di;

import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigParser;
import ch.dalranex.esmartlive.model.scenes.api.parsers.ScenesConfigParserImpl;

public abstract class ScenesConfigParserBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE, so the parser implementation chosen there is the one
     * returned.
     */
    public static ScenesConfigParser bindScenesConfigParser(ScenesConfigParserImpl impl) {
        return (ScenesConfigParser) r9.d_2.d(ScenesModule.INSTANCE.provideScenesConfigParser(impl));
    }
}
