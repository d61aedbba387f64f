// Stand-in for org.jivesoftware.smack.SmackAndroid of smack-android 4.0.x (not served by any
// registry). On Android it sets up Smack's resources for the app; with the served smack-core jar
// nothing needs setting up, so init() only hands back the instance that onDestroy() releases.
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

    private static SmackAndroid instance;

    private Context context;

    private SmackAndroid(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SmackAndroid init(Context context) {
        if (instance == null) {
            instance = new SmackAndroid(context);
        }
        return instance;
    }

    public synchronized void onDestroy() {
        context = null;
        synchronized (SmackAndroid.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
