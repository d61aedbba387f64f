/*
 * Holds the three push notification settings as strings. Gson maps them to and from the JSON keys
 * push_badge, push_alert and push_sound through the SerializedName annotations. The constructor
 * and the setters store the values as given.
 */
package ch.dalranex.esmartlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * State for push notifications settings.
 */
public class NotificationsSettingsState {

    @SerializedName("push_badge")
    private String mPushBadge;
    @SerializedName("push_alert")
    private String mPushAlert;
    @SerializedName("push_sound")
    private String mPushSound;

    public NotificationsSettingsState(String mPushBadge, String mPushAlert, String mPushSound) {
        this.mPushBadge = mPushBadge;
        this.mPushAlert = mPushAlert;
        this.mPushSound = mPushSound;
    }

    @Override public boolean equals(Object o) {
        // Two states are equal only when all three strings match under String.equals; the
        // receiver's own three fields must be non-null for the comparison to run.
        final NotificationsSettingsState settingsState = (NotificationsSettingsState) o;
        return
            o != null &&
                mPushBadge.equals(settingsState.getPushBadge()) &&
                mPushAlert.equals(settingsState.getPushAlert()) &&
                mPushSound.equals(settingsState.getPushSound());
    }

    public String getPushAlert() {
        return mPushAlert;
    }

    public String getPushBadge() {
        return mPushBadge;
    }

    public String getPushSound() {
        return mPushSound;
    }

    public void setPushAlert(String mPushAlert) {
        this.mPushAlert = mPushAlert;
    }

    public void setPushBadge(String mPushBadge) {
        this.mPushBadge = mPushBadge;
    }

    public void setPushSound(String mPushSound) {
        this.mPushSound = mPushSound;
    }
}
