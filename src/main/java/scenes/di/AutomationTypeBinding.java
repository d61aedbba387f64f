package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.AutomationTypeMapper;

public abstract class AutomationTypeBinding implements r9.b_2 {

    /**
     * Delegates to ScenesModule.INSTANCE; provideAutomationType decides what is returned here.
     */
    public static BidirectionalMapper bindAutomationType(AutomationTypeMapper impl) {
        return (BidirectionalMapper) r9.d_2.d(ScenesModule.INSTANCE.provideAutomationType(impl));
    }
}
