/*
 * Wraps Firebase Crashlytics with static helpers. Recording an exception first attaches device
 * context keys (selected room, XMPP JID and the demo flag), so each report carries the app's
 * current state. The other helpers set single keys, add log breadcrumbs or set the user id.
 */
package app.util;

import android.content.Context;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashReporter {

    public static void recordExceptionWithState(Context p_context, Throwable p_ex) {
        setDeviceContextKeys(p_context);
        FirebaseCrashlytics.getInstance().recordException(p_ex);
    }

    /**
     * Uses the application instance as the context, so it can be called from code that has no
     * Context at hand.
     */
    public static void recordException(Throwable p_ex) {

        recordExceptionWithState(ESmartLiveApplication.getInstance(), p_ex);
    }

    public static void setDeviceContextKeys(Context p_context) {
        boolean isDemo = ESmartLiveApplication.getDemoMode().executeDemoMode();

        // In demo mode both room and jid are empty strings, and the XMPP preferences are not read
        // at all.
        String room = isDemo ? "" : ESmartLiveApplication.getXmppSharePreferences(p_context).getSelectedDevice();
        String jid = !isDemo ? ESmartLiveApplication.getXmppSharePreferences(p_context).getJid() : "";

        FirebaseCrashlytics.getInstance().setCustomKey("esmart_room", room);
        FirebaseCrashlytics.getInstance().setCustomKey("xmpp_jid", jid);
        FirebaseCrashlytics.getInstance().setCustomKey("is_demo", isDemo);
    }

    public static void setBooleanKey(String key, boolean b) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, b);
    }

    public static void setOldUiFlag(boolean b) {
        setBooleanKey("is_old_ui",b);
    }

    public static void setLandscapeFlag(boolean b) {
        setBooleanKey("is_landscape",b);
    }

    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public static void setCurrentScreen(String value) {
        setCustomKey("current_screen", value);
    }

    /**
     * A Volley error is sent first as a breadcrumb message, then as a full exception report
     * carrying the context keys.
     */
    public static void logVolleyError(VolleyError error) {
        logMessage("logVolleyError - " + error.getLocalizedMessage());
        recordException(error);
    }

    public static void logVolleyRequest(String url) {
        logMessage("VolleyRequest: URL: " + url);
    }

    public static void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

}
