/*
 * Static factories that create a fresh XmppConnHelper, or a fresh XMPPSharePreferences bound to
 * the given Context, on every call.
 */
package ch.dalranex.esmartlive.model.xmpp;

import android.content.Context;

@Deprecated
public class XmppInjector {

    public static XmppConnHelper provideXmppConnectionHelper() {
        return new XmppConnHelper();
    }

    public static XMPPSharePreferences provideXmppSharedPreferences(Context context){
        return  new XMPPSharePreferences(context);
    }

}
