/*
 * Provides the automation-type mapper as a BidirectionalMapper through ScenesModule, and throws if
 * the module returns null.
 */
package scenes.di;

import app.mapping.BidirectionalMapper;

import ch.dalranex.esmartlive.model.scenes.api.mappers.AutomationTypeMapper;

public abstract class AutomationTypeBinding implements dagger.internal.Factory {

    public static BidirectionalMapper bindAutomationType(AutomationTypeMapper impl) {
        return (BidirectionalMapper) dagger.internal.Preconditions.checkNotNullFromProvides(ScenesModule.INSTANCE.provideAutomationType(impl));
    }
}
