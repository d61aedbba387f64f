/*
 * Keeps the SIP service's setup in static fields and turns each call command into an Intent for
 * SipService. Setters store the account, the notification with its id, codec priorities and the
 * app label; getNotification, getNotificationId and takeAccount read them back. Every command goes
 * through send, which starts the service with an action plus the account id, call id and mute flag
 * as extras. setAccount must come before start for that account to be there, and takeAccount
 * clears it, so a second take returns null until setAccount is called again.
 */
package ch.dalranex.sipservice;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Commands to the SIP service: the account to register, the notification it shows, codec
 * priorities, and what to do with a call (accept, decline, hang up, mute). Each command starts
 * SipService with an action; the service holds the accounts and calls.
 */
public final class SipRegistrationHelper {

    /**
     * Each public command sends exactly one of these actions; hangUpIncomingCall and hangUpCall
     * both send ACTION_HANG_UP, so they produce the same Intent.
     */
    static final String ACTION_START = "ch.dalranex.sipservice.START";
    static final String ACTION_REMOVE_ACCOUNT = "ch.dalranex.sipservice.REMOVE_ACCOUNT";
    static final String ACTION_SET_CODEC_PRIORITIES = "ch.dalranex.sipservice.SET_CODEC_PRIORITIES";
    static final String ACTION_REFRESH_NOTIFICATION = "ch.dalranex.sipservice.REFRESH_NOTIFICATION";
    static final String ACTION_ACCEPT = "ch.dalranex.sipservice.ACCEPT";
    static final String ACTION_DECLINE = "ch.dalranex.sipservice.DECLINE";
    static final String ACTION_HANG_UP = "ch.dalranex.sipservice.HANG_UP";
    static final String ACTION_MUTE = "ch.dalranex.sipservice.MUTE";
    /**
     * Every Intent carries all three extras; commands without an account, call or mute value send
     * null, 0 and false.
     */
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_CALL_ID = "call_id";
    static final String EXTRA_MUTE = "mute";

    /**
     * Every access shown holds the class lock, as a static synchronized method or the block in
     * setCodecPriorities.
     */
    private static SipAccountData account;
    private static ArrayList<CodecPriority> codecPriorities;
    private static Notification notification;
    private static int notificationId;
    private static String appLabel;

    private SipRegistrationHelper() {
    }

    /**
     * True when SIP can work: the microphone may be used and, when asked, notifications may be
     * shown.
     */
    public static boolean ensureRegistered(Context context, boolean requireNotifications) {
        // With requireNotifications false only RECORD_AUDIO counts; with true, a granted
        // microphone but disabled app notifications gives false.
        boolean microphone = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        return microphone && (!requireNotifications || NotificationManagerCompat.from(context).areNotificationsEnabled());
    }

    public static synchronized void setNotification(Context context, int id, Notification value) {
        notificationId = id;
        notification = value;
    }

    public static synchronized void setAppLabel(String label) {
        appLabel = label;
    }

    public static synchronized void setAccount(Context context, SipAccountData data) {
        account = data;
    }

    static synchronized Notification getNotification() {
        return notification;
    }

    static synchronized int getNotificationId() {
        return notificationId;
    }

    /** The account given last, handed to the service once. */
    static synchronized SipAccountData takeAccount() {
        // Reading and clearing happen under one lock, so concurrent callers cannot both receive
        // the same account.
        SipAccountData data = account;
        account = null;
        return data;
    }

    /** Starts the SIP service, which registers the account given last. */
    public static void start(Context context) {
        send(context, ACTION_START, null, 0, false);
    }

    public static void removeAccount(Context context, String idUri) {
        send(context, ACTION_REMOVE_ACCOUNT, idUri, 0, false);
    }

    public static void setCodecPriorities(Context context, ArrayList<CodecPriority> priorities) {
        // The list is kept here under the lock; the Intent sent next carries only the action, not
        // the priorities.
        synchronized (SipRegistrationHelper.class) {
            codecPriorities = priorities;
        }
        send(context, ACTION_SET_CODEC_PRIORITIES, null, 0, false);
    }

    public static void bindService(Context context, ServiceConnection connection, String idUri, int sessionId) {
        // BIND_AUTO_CREATE creates the service for as long as the binding lasts if it is not
        // already running.
        context.bindService(new Intent(context, SipService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** Has the SIP service show the call's notification again. */
    public static void refreshNotification(Context context) {
        send(context, ACTION_REFRESH_NOTIFICATION, null, 0, false);
    }

    public static void acceptIncomingCall(Context context, String idUri, int sessionId) {
        send(context, ACTION_ACCEPT, idUri, sessionId, false);
    }

    public static void declineIncomingCall(Context context, String idUri, int sessionId) {
        send(context, ACTION_DECLINE, idUri, sessionId, false);
    }

    public static void hangUpIncomingCall(Context context, String idUri, int sessionId) {
        send(context, ACTION_HANG_UP, idUri, sessionId, false);
    }

    public static void hangUpCall(Context context, String idUri, int sessionId) {
        send(context, ACTION_HANG_UP, idUri, sessionId, false);
    }

    public static void setCallMute(Context context, String idUri, int sessionId, boolean mute) {
        send(context, ACTION_MUTE, idUri, sessionId, mute);
    }

    private static void send(Context context, String action, String idUri, int callId, boolean mute) {
        // startService creates SipService if needed and delivers this Intent to it; the extras are
        // set even when unused.
        context.startService(new Intent(context, SipService.class)
                .setAction(action)
                .putExtra(EXTRA_ACCOUNT, idUri)
                .putExtra(EXTRA_CALL_ID, callId)
                .putExtra(EXTRA_MUTE, mute));
    }
}
