/*
 * Builds Android notifications for door calls, push alerts, missed calls and missing permissions.
 * Each public method makes sure its notification channel exists on API 26 and later, then wraps a
 * target activity or broadcast receiver in a PendingIntent through getActivityIntent or
 * getBroadcastIntent, which add FLAG_IMMUTABLE from API 23. buildCallNotification only returns the
 * Notification for the caller to post, while the send methods post it themselves through
 * NotificationManager. Notification ids and PendingIntent request codes decide what replaces what:
 * alert ids for push alerts, a fixed id for permissions, and random ids from createUniqueId for
 * missed calls.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.model.pushalert.PushAlertMessage;
import ch.dalranex.esmartlive.newui.ui.common.NewIntroActivity;
import ch.dalranex.esmartlive.newui.ui.common.PermissionsActivity;
import ch.dalranex.esmartlive.newui.ui.incall.InCallActivity;
import ch.dalranex.esmartlive.newui.ui.notifications.RoutingPushAlertActivity;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import ch.dalranex.esmartlive.services.IncomingCallActionReceiver;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds only static methods and is declared abstract, so it cannot be instantiated directly.
 */
public abstract class NotificationsHelper {
    /**
     * Chooses the channel, priority and action buttons in buildCallNotification: INCOMING gets no
     * buttons, CONNECTED gets answer and ignore, and ANSWERED gets hang up and open door.
     */
    public enum CallNotificationType {
        INCOMING, CONNECTED, ANSWERED
    }

    /**
     * Adds two buttons. Answer opens InCallActivity with a CALL_ACTION extra. Ignore sends a
     * broadcast to IncomingCallActionReceiver. Each uses its own request code, because
     * PendingIntents that differ only in extras and share a request code would collapse into one.
     */
    private static void addConnectedCallActions(Context context, NotificationCompat.Builder builder) {
        Intent answerIntent = new Intent(context, InCallActivity.class);
        answerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answerIntent.putExtra("CALL_ACTION", "CALL_ACTION_ANSWER");
        // The flags already contain FLAG_IMMUTABLE on API 23 and later; getActivityIntent ORs it
        // in again, which changes nothing.
        PendingIntent answerIntentPendingIntent = getActivityIntent(context, 234324241, answerIntent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ignoreIntent = new Intent(context, IncomingCallActionReceiver.class);
        ignoreIntent.putExtra("CALL_ACTION", "CALL_ACTION_IGNORE");
        PendingIntent ignoreIntentPendingIntent = getBroadcastIntent(context, 234324242, ignoreIntent);

        builder.addAction(ResourceIdsB.answerCallIcon, context.getString(StringValueIds.answerCallLabel), answerIntentPendingIntent).addAction(ResourceIdsB.endCallIcon, context.getString(StringValueIds.ignoreCallLabel), ignoreIntentPendingIntent);
    }

    /**
     * Both buttons broadcast to IncomingCallActionReceiver and differ only by their CALL_ACTION
     * extra. The separate request codes keep the terminate and open-door extras apart.
     */
    private static void addAnsweredCallActions(Context context, NotificationCompat.Builder builder) {
        Intent hangUpIntent = new Intent(context, IncomingCallActionReceiver.class);
        hangUpIntent.putExtra("CALL_ACTION", "CALL_ACTION_TERMINATE");
        // Request code differs from the ignore action in addConnectedCallActions, so each keeps
        // its own CALL_ACTION extra.
        PendingIntent hangUpIntentPendingIntent = getBroadcastIntent(context, 234324244, hangUpIntent);

        Intent openDoorIntent = new Intent(context, IncomingCallActionReceiver.class);
        openDoorIntent.putExtra("CALL_ACTION", "CALL_ACTION_OPEN_DOOR");
        PendingIntent openDoorIntentPendingIntent = getBroadcastIntent(context, 234324243, openDoorIntent);

        builder.addAction(ResourceIdsB.endCallIcon, context.getString(StringValueIds.terminateCallLabel), hangUpIntentPendingIntent).addAction(ResourceIdsB.openDoorIcon, context.getString(StringValueIds.openDoorLabel), openDoorIntentPendingIntent);
    }

    /**
     * The parameter called notificationId is used only as the PendingIntent request code. On API
     * 23 and later FLAG_IMMUTABLE is added to whatever flags the caller passes; below 23 the flags
     * pass through unchanged.
     */
    private static PendingIntent getActivityIntent(Context context, int notificationId, Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= 23)
            return PendingIntent.getActivity(context, notificationId, intent, flags | PendingIntent.FLAG_IMMUTABLE);
        else
            return PendingIntent.getActivity(context, notificationId, intent, flags);
    }

    /**
     * Always uses FLAG_UPDATE_CURRENT, so a later call with the same request code and the same
     * intent target replaces the stored extras.
     */
    private static PendingIntent getBroadcastIntent(Context context, int requestCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= 23)
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the Notification without posting it. INCOMING uses its own channel, hidden from the
     * lock screen; CONNECTED and ANSWERED share a heads-up channel that is public on the lock
     * screen.
     */
    public static Notification buildCallNotification(String title, String description, final Context context, CallNotificationType callNotificationType) {
        final String channelId;
        String channelName;
        String channelDescription;
        int lockscreenVisibility;
        if (callNotificationType == CallNotificationType.INCOMING) {
            channelId = "notification_channel_id_incoming_call";
            channelName = "Incoming Calls Notification";
            channelDescription = "Notifications Channel for alerts on incoming calls";
            lockscreenVisibility = Notification.VISIBILITY_SECRET;
        }
        else {
            channelId = "notification_channel_id_connected_call_heads_up";
            channelName = "Connected Calls Notification Heads Up";
            channelDescription = "Notifications Channel for heads up alerts on connected calls";
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the system returns no NotificationManager, no channel is created, but the
            // notification is still built for that channel id.
            if (notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                // The channel is created only when absent, so any settings the user has changed on
                // an existing channel are kept.
                if (notificationChannel == null) {
                    notificationChannel = NotificationChannelFactory.createChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription(channelDescription);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.WHITE);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setLockscreenVisibility(lockscreenVisibility);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }

        // In both branches, setClass below makes the intent explicit for InCallActivity; on API 34
        // and later the intent also carries the full-screen-intent settings action.
        Intent notificationIntent = Build.VERSION.SDK_INT >= 34
            ? new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
            : new Intent();

        notificationIntent.setClass(context, InCallActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 1 is shared by every call notification, and FLAG_UPDATE_CURRENT makes each
        // new call notification reuse that same PendingIntent.
        PendingIntent pendingIntent = getActivityIntent(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ongoing keeps the notification from being swiped away; setWhen(0L) fixes the timestamp
        // instead of using the current time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setContentTitle(title).setContentText(description).setSmallIcon(ResourceIdsB.callNotificationIcon).setAutoCancel(true).setOngoing(true).setCategory(NotificationCompat.CATEGORY_CALL).setWhen(0L);
        switch (callNotificationType) {
            case INCOMING:
                // INCOMING uses low priority but still a full-screen intent, and it adds no action
                // buttons.
                builder.setPriority(NotificationCompat.PRIORITY_LOW).setFullScreenIntent(pendingIntent, true);
                break;
            case CONNECTED:
                builder.setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(2).setFullScreenIntent(pendingIntent, true);
                addConnectedCallActions(context, builder);
                break;
            case ANSWERED:
                builder.setPriority(NotificationCompat.PRIORITY_HIGH).setFullScreenIntent(pendingIntent, true);
                addAnsweredCallActions(context, builder);
                break;
        }

        return builder.build();
    }

    /**
     * Does nothing if there is no NotificationManager. The channel is created before the payload
     * is parsed, so an unparseable payload leaves the channel in place but posts no notification.
     */
    public static void sendPushAlertNotification(Context context, String payload) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        Log.d("NotificationsHelper", "sendPushAlertNotification start building notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel("notification_channel_id_push_alert") == null) {
            NotificationChannel notificationChannel = NotificationChannelFactory.createChannel("notification_channel_id_push_alert",
                    "Alerts Notification Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notifications Channel with all notifications about alerts (sensors, community, etc.)");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A null result from parseAlert ends the method quietly, with nothing posted and nothing
        // logged.
        IPushAlert alert = PushAlertFormatter.parseAlert(payload);
        if (alert == null) {
            return;
        }

        // The raw payload string is passed on unparsed, so RoutingPushAlertActivity receives
        // exactly what came in.
        Intent notificationIntent = new Intent(context, RoutingPushAlertActivity.class);
        notificationIntent.putExtra("alert_payload", payload);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Using the alert id both as request code and, below, as notification id means a second
        // alert with the same id replaces the earlier notification and updates its payload extra.
        PendingIntent pendingIntent = getActivityIntent(context, alert.getAlertId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_channel_id_push_alert")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), PushAlertFormatter.getAlertIcon(alert)))
                .setSmallIcon(ResourceIdsB.alertNotificationIcon)
                .setContentIntent(pendingIntent)
                .setSound(uri)
                .setAutoCancel(true)
                .setContentTitle(PushAlertFormatter.getAlertTitle(context, alert))
                .setContentText(PushAlertFormatter.getAlertDescription(context, alert))
                .setDefaults(2)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // Only PushAlertMessage alerts get the expandable full message text; other alert types
        // show just the title and description.
        if (alert instanceof PushAlertMessage) {
            PushAlertMessage message = (PushAlertMessage) alert;
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message.getMessage()));
        }

        // Both branches post under the same alert id; they differ only in which manager posts the
        // notification and in the log text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.notify(alert.getAlertId(), builder.build());
            Log.d("NotificationsHelper", "sendPushAlertNotification (>= VERSION_CODES.O): AlertId: " + alert.getAlertId());
        }
        else {
            NotificationManagerCompat.from(context).notify(alert.getAlertId(), builder.build());
            Log.d("NotificationsHelper", "sendPushAlertNotification (< VERSION_CODES.O): AlertId: " + alert.getAlertId());
        }
    }

    /**
     * Opens ScreenLauncherActivity when TabletConfig.useNewUI() is true, otherwise
     * NewIntroActivity. If there is no NotificationManager, the PendingIntent is still created but
     * nothing is posted.
     */
    public static void sendMissedCallNotification(String missedCallId, String callerName, Bitmap avatar, Context context) {
        Intent notificationIntent;
        if (TabletConfig.useNewUI())
            notificationIntent = new Intent(context, ScreenLauncherActivity.class);
        else
            notificationIntent = new Intent(context, NewIntroActivity.class);
        notificationIntent.putExtra("extra callaren missedcall id", missedCallId);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The request code follows missedCallId, so each missed-call notification keeps its own
        // missedCallId extra.
        PendingIntent pendingIntent = getActivityIntent(context, missedCallId != null ? missedCallId.hashCode() : 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is created on every call without checking whether it exists; for an
            // existing id the system keeps the user's importance and vibration choices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = "notification_channel_id_missed_call";
                String channelName = "Missed Calls Notification Channel";
                String channelDescription = "Notifications Channel with all notifications about missed calls";
                NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.WHITE);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The title, and either the big-picture summary or the content text, all use
            // missedCallTitleFormat filled with callerName. A null callerName is formatted as
            // "null".
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_channel_id_missed_call")
                    .setContentTitle(String.format(context.getString(StringValueIds.missedCallTitleFormat), callerName))
                    .setSmallIcon(ResourceIdsB.callNotificationIcon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setWhen(0L)
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            if (avatar != null) {
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle()
                        .bigPicture(avatar)
                        .setSummaryText(String.format(context.getString(StringValueIds.missedCallTitleFormat), callerName));
                builder.setStyle(bigPicture).setLargeIcon(avatar);
            }
            else
                builder.setContentText(String.format(context.getString(StringValueIds.missedCallTitleFormat), callerName));

            // The id comes from callerName plus random values; see createUniqueId.
            notificationManager.notify(createUniqueId(callerName).intValue(), builder.build());
        }
    }

    /**
     * Targets PermissionsActivity with a permissionsList extra that Gson serialises to the JSON
     * text [1].
     */
    public static void sendPermissionsRequiredNotification(Context context) {
        Intent notificationIntent = new Intent(context, PermissionsActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        List<Integer> permissions = Arrays.asList(1);
        notificationIntent.putExtra("permissionsList", new Gson().toJson(permissions));

        // Request code 0 with flags 0 means a PendingIntent already stored for this intent keeps
        // its old extras, although these never change.
        PendingIntent pendingIntent = getActivityIntent(context, 0, notificationIntent, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = "notification_channel_id_callaren_permissions_required";
                String channelName = "Callaren Permissions Required Notification Channel";
                String channelDescription = "Notifications Channel with all notifications about callaren permissions required";
                NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.WHITE);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_channel_id_callaren_permissions_required")
                    .setContentTitle(context.getString(StringValueIds.permissionsRequiredTitle))
                    .setContentText(context.getString(StringValueIds.permissionsRequiredText))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(StringValueIds.permissionsRequiredText)))
                    .setSmallIcon(ResourceIdsB.callNotificationIcon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);


            // The fixed id 3 means repeated calls replace the single permissions notification
            // rather than stacking new ones.
            notificationManager.notify(3, builder.build());
        }
    }

    /**
     * Appends a random digit 0 to 9, then combines the hash of the whole string with a random
     * int, so the id depends on the full name and varies widely; a null name becomes "null+N".
     */
    public static BigInteger createUniqueId(String name) {
        String uniqueId = name + "+" + new Random().nextInt(10);
        // Computed in long arithmetic: 31 times an int hash plus an int cannot overflow a long.
        // Example: hash 1 and random 5 give 36, and intValue then gives notification id 36.
        return BigInteger.valueOf(31L * uniqueId.hashCode() + new Random().nextInt());
    }
}
