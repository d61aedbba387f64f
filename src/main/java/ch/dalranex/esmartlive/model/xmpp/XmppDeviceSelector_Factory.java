/*
 * Builds XmppDeviceSelector from three providers. get() asks each provider for its value at call
 * time, in the order demo mode, connection helper, preferences, and passes them to the
 * constructor.
 */
package ch.dalranex.esmartlive.model.xmpp;

import ch.dalranex.esmartlive.model.DemoMode;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class XmppDeviceSelector_Factory implements Factory {
    private final Provider<DemoMode> demoModeProvider;
    private final Provider<XmppConnHelper> xmppConnHelperProvider;
    private final Provider<XMPPSharePreferences> xmppSharePreferencesProvider;

    public XmppDeviceSelector_Factory(Provider<DemoMode> provider, Provider<XmppConnHelper> provider2, Provider<XMPPSharePreferences> provider3) {
        this.demoModeProvider = provider;
        this.xmppConnHelperProvider = provider2;
        this.xmppSharePreferencesProvider = provider3;
    }

    @Override
    public XmppDeviceSelector get() {
        // No caching is done here, so each call yields a new selector. Its dependencies are shared
        // only if their providers return the same object, as may happen for the @Singleton
        // XMPPSharePreferences.
        return newInstance(this.demoModeProvider.get(), this.xmppConnHelperProvider.get(), this.xmppSharePreferencesProvider.get());
    }

    public static XmppDeviceSelector_Factory create(Provider<DemoMode> provider, Provider<XmppConnHelper> provider2, Provider<XMPPSharePreferences> provider3) {
        return new XmppDeviceSelector_Factory(provider, provider2, provider3);
    }

    /**
     * Lets a caller that already holds the three objects build a selector without going through
     * the providers.
     */
    public static XmppDeviceSelector newInstance(DemoMode demoMode, XmppConnHelper xmppConnHelper, XMPPSharePreferences xMPPSharePreferences) {
        return new XmppDeviceSelector(demoMode, xmppConnHelper, xMPPSharePreferences);
    }
}
