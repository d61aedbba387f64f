/*
 * Builds XMPPSharePreferences from a Context provider. Every get() asks the provider for a Context
 * and constructs a new instance, whose constructor reads the stored preferences straight away.
 */
package ch.dalranex.esmartlive.model.xmpp;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class XMPPSharePreferences_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public XMPPSharePreferences_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public XMPPSharePreferences get() {
        // get never caches, so any single-instance scoping must come from whoever holds this
        // factory.
        return newInstance(this.contextProvider.get());
    }

    public static XMPPSharePreferences_Factory create(Provider<Context> provider) {
        return new XMPPSharePreferences_Factory(provider);
    }

    public static XMPPSharePreferences newInstance(Context context) {
        return new XMPPSharePreferences(context);
    }
}
