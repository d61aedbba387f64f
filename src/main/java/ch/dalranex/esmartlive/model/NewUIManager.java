/*
 * Decides from a version string and a beta flag whether the new UI may be used, and keeps the
 * user's UI choice as one boolean in private shared preferences. updateSelectedUI writes the same
 * key in the same file that getPreviousSelectedUI reads, so a stored choice comes back on later
 * reads; until the first write, reads yield DEFAULT_USE_NEW_UI.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.github.g00fy2.versioncompare.Version;

public class NewUIManager {
    private static final String SELECTED_UI_KEY = "selected_ui_pref";
    private static final String PREFS_NAME = NewUIManager.class.getSimpleName() + "prefs";
    private static final String TAG = NewUIManager.class.getSimpleName();

    // feature flag to enable the new UI code
    public static final boolean ENABLE_NEW_UI = true;
    public static final boolean DEFAULT_USE_NEW_UI = false;

    /**
     * A null version gives false. "1.8.1" or later passes on its own, while a version from "1.4.0"
     * up to below "1.8.1" needs isBeta: "1.5.0" gives true only when isBeta is true.
     */
    static boolean checkNewUIUsage(String apiGwVersion, boolean isBeta) {
        return apiGwVersion != null &&
                (new Version(apiGwVersion).isAtLeast("1.8.1") ||
                        (new Version(apiGwVersion).isAtLeast("1.4.0") && isBeta));
    }

    public static boolean getPreviousSelectedUI(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(SELECTED_UI_KEY, NewUIManager.DEFAULT_USE_NEW_UI);
    }

    public static void updateSelectedUI(Context context, boolean isNewSelectedUI) {
        Log.d(TAG, "updateSelectedUI: isNewUI: " + isNewSelectedUI);
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(SELECTED_UI_KEY, isNewSelectedUI);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
    }
}
