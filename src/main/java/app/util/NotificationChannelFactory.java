/*
 * NotificationChannel exists only from API level 26, so this helper must run on such devices.
 */
package app.util;

import android.app.NotificationChannel;

/**
 * Factory for creating notification channels.
 */
public abstract class NotificationChannelFactory {

    /**
     * The id, name and importance are passed to the constructor unchanged.
     */
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
