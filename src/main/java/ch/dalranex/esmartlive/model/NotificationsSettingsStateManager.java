/*
 * Compares the device's current notification settings with a snapshot saved in shared preferences,
 * so a caller can tell whether the user changed them. The constructor reads the channel list once
 * (API 26+). initialize() builds the current state from that list and reads the saved previous
 * state. hasNotificationSettingsStateChanged() compares the two, and
 * saveCurrentNotificationsSettingsState() writes the current state back as JSON. initialize() must
 * run before the comparison or the getters, because both state fields start out null.
 */
package ch.dalranex.esmartlive.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import javax.annotation.Nullable;

import com.google.gson.Gson;

/**
 * Manages the unknown, enabled, disabled states of the Android notifications settings and whether these
 * states have changed since they were last saved.
 * The states are persisted to shared preferences.
 */
public class NotificationsSettingsStateManager {

    private static final String PREVIOUS_NOTIFICATION_SETTINGS_STATE_KEY = "notifications_settings_state";
    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_ENABLE = "enabled";
    public static final String TYPE_DISABLE = "disabled";
    public static final String PREFS_NOTIFICATION_SETTINGS = "NotificationsSettingsStateManagerSP";

    /**
     * Set only in the constructor, so channels added or changed afterwards are not seen by later
     * initialize() calls; it is null below API 26 or when no NotificationManager is available.
     */
    private List<NotificationChannel> mNotificationChannels;

    private NotificationsSettingsState mCurrentNotificationsSettingsState;
    private NotificationsSettingsState mPreviousNotificationsSettingsState;
    private Context mContext;

    NotificationsSettingsStateManager(Context context) {
        mContext = context;
        mNotificationChannels = getNotificationChannels(context);
    }

    /**
     * The app-level switch decides first; when channels are known, the result drops to false at
     * the first channel whose importance is NONE. A null channel list leaves the app-level answer
     * as the result.
     */
    boolean areAllNotificationsEnabled(NotificationManagerCompat notificationManager) {
        boolean result = notificationManager.areNotificationsEnabled();

        if (result && mNotificationChannels != null) {
            for (android.app.NotificationChannel channel : mNotificationChannels) {
                if (!isNotificationChannelEnabled(channel)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Only the badge part can come out "unknown", when the channel list is null. For example, on
     * API 25 this yields badge "unknown", enabled taken from the app switch, and "unknown" for the
     * last field.
     */
    NotificationsSettingsState buildCurrentNotificationsSettingsState() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        NotificationsSettingsState result = new NotificationsSettingsState(
                getStateAsString(canAllNotificationsShowBadge(notificationManager)),
                getStateAsString(areAllNotificationsEnabled(notificationManager)),
                TYPE_UNKNOWN
        );

        return result;
    }

    @Nullable
    NotificationsSettingsState buildPreviousNotificationsSettingsState() {
        // When nothing has been saved yet, getString returns the null default and Gson's fromJson
        // turns a null string into null, so this method returns null.
        SharedPreferences permissionsPrefs = mContext.getSharedPreferences(PREFS_NOTIFICATION_SETTINGS, Context.MODE_PRIVATE);
        String json = permissionsPrefs.getString(PREVIOUS_NOTIFICATION_SETTINGS_STATE_KEY, null);
        Gson jsonParser = new Gson();

        return (NotificationsSettingsState) jsonParser.fromJson(json, NotificationsSettingsState.class);
    }

    /**
     * Return if every channel is allowed to show the badge. It will return FALSE if at least one of the notification channels doesn't allow showing the badge.
     *
     * @return return null if the notification channels are not available; return TRUE if all the channels are allowed showing the badge; return FALSE otherwise
     */
    Boolean canAllNotificationsShowBadge(NotificationManagerCompat notificationManager) {
        // Null stands for "unknown"; an empty channel list yields true.
        Boolean allEnabled = null;

        if (mNotificationChannels != null) {
            allEnabled = true;
            for (android.app.NotificationChannel channel : mNotificationChannels) {
                if (!canNotificationChannelShowBadge(channel)) {
                    allEnabled = false;
                    break;
                }
            }
        }

        return allEnabled;
    }

    /**
     * Return if this channel is allowed to show the badge
     * @return return TRUE if the {@param channel} is not present or if we are below the API 26; return {@link NotificationChannel#canShowBadge} otherwise
     */
    boolean canNotificationChannelShowBadge(android.app.NotificationChannel channel) {
        // A missing channel or a pre-26 device counts as allowed, so neither pulls the aggregate
        // down to false.
        return channel == null || Build.VERSION.SDK_INT < 26 || channel.canShowBadge();
    }

    @Nullable
    List<NotificationChannel> getNotificationChannels(Context context) {
        List<android.app.NotificationChannel> result = null;
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                result = notificationManager.getNotificationChannels();
            }
        }

        return result;
    }

    /**
     * Maps null, true and false to "unknown", "enabled" and "disabled".
     */
    String getStateAsString(Boolean notificationState) {
        String result;

        if (notificationState == null) {
            result = NotificationsSettingsStateManager.TYPE_UNKNOWN;
        } else {
            result = notificationState ? NotificationsSettingsStateManager.TYPE_ENABLE : NotificationsSettingsStateManager.TYPE_DISABLE;
        }

        return result;
    }

    boolean hasNotificationSettingsStateChanged() {
        // The current state must be non-null, so initialize() has to run first; the previous state
        // is null when nothing was saved yet.
        return !mCurrentNotificationsSettingsState.equals(mPreviousNotificationsSettingsState);
    }

    public void initialize() {
        mCurrentNotificationsSettingsState = buildCurrentNotificationsSettingsState();
        mPreviousNotificationsSettingsState = buildPreviousNotificationsSettingsState();
    }

    boolean isNotificationChannelEnabled(android.app.NotificationChannel channel) {
        // IMPORTANCE_NONE marks a channel whose notifications are not shown; a null channel or a
        // pre-26 device counts as enabled.
        return channel == null || Build.VERSION.SDK_INT < 26 || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    void saveCurrentNotificationsSettingsState() {
        // Uses the same preferences file and key that buildPreviousNotificationsSettingsState
        // reads, so the next initialize() sees this snapshot as the previous state. The in-memory
        // previous state is not updated here, and apply() writes asynchronously.
        SharedPreferences.Editor edit = mContext.getSharedPreferences(PREFS_NOTIFICATION_SETTINGS, Context.MODE_PRIVATE).edit();
        Gson jsonSerializer = new Gson();
        String json = jsonSerializer.toJson(mCurrentNotificationsSettingsState);
        edit.putString(PREVIOUS_NOTIFICATION_SETTINGS_STATE_KEY, json);
        edit.apply();
    }

    NotificationsSettingsState getCurrentNotificationsSettingsState() {
        return mCurrentNotificationsSettingsState;
    }

    NotificationsSettingsState getPreviousNotificationsSettingsState() {
        return mPreviousNotificationsSettingsState;
    }
}
