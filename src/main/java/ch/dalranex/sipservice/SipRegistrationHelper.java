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
import java.util.HashMap;
import java.util.Map;

import org.pjsip.pjsua2.pjsip_inv_state;

/**
 * Commands to the SIP service: the account to register, the notification it shows, codec
 * priorities, and what to do with a call (accept, decline, hang up, mute). The accounts and the
 * state of each call are kept here, in memory, for as long as the process lives.
 */
public final class SipRegistrationHelper {

    static final String ACTION_REFRESH_NOTIFICATION = "ch.dalranex.sipservice.REFRESH_NOTIFICATION";

    private static final Map<String, SipAccountData> accounts = new HashMap<>();
    private static final Map<String, pjsip_inv_state> callStates = new HashMap<>();
    private static final Map<String, Boolean> callMutes = new HashMap<>();
    private static ArrayList<CodecPriority> codecPriorities;
    private static SipAccountData pendingAccount;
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

    public static synchronized void setAccount(Context context, SipAccountData account) {
        pendingAccount = account;
    }

    /** Starts the SIP service and registers the account given last. */
    public static void start(Context context) {
        synchronized (SipRegistrationHelper.class) {
            if (pendingAccount != null) {
                accounts.put(pendingAccount.getIdUri(), pendingAccount);
                pendingAccount = null;
            }
        }
        context.startService(new Intent(context, SipService.class));
    }

    public static synchronized void removeAccount(Context context, String idUri) {
        accounts.remove(idUri);
        String prefix = idUri + "#";
        callStates.keySet().removeIf(key -> key.startsWith(prefix));
        callMutes.keySet().removeIf(key -> key.startsWith(prefix));
    }

    public static synchronized void setCodecPriorities(Context context, ArrayList<CodecPriority> priorities) {
        codecPriorities = priorities;
    }

    public static void bindService(Context context, ServiceConnection connection, String idUri, int sessionId) {
        context.bindService(new Intent(context, SipService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** Has the SIP service show the call's notification again. */
    public static void refreshNotification(Context context) {
        context.startService(new Intent(context, SipService.class).setAction(ACTION_REFRESH_NOTIFICATION));
    }

    public static void acceptIncomingCall(Context context, String idUri, int sessionId) {
        setCallState(idUri, sessionId, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING);
    }

    public static void declineIncomingCall(Context context, String idUri, int sessionId) {
        setCallState(idUri, sessionId, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
    }

    public static void hangUpIncomingCall(Context context, String idUri, int sessionId) {
        setCallState(idUri, sessionId, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
    }

    public static void hangUpCall(Context context, String idUri, int sessionId) {
        setCallState(idUri, sessionId, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
    }

    public static synchronized void setCallMute(Context context, String idUri, int sessionId, boolean mute) {
        callMutes.put(callKey(idUri, sessionId), mute);
    }

    private static synchronized void setCallState(String idUri, int sessionId, pjsip_inv_state state) {
        // Commands for an account that is not registered reach no call.
        if (accounts.containsKey(idUri)) {
            callStates.put(callKey(idUri, sessionId), state);
        }
    }

    private static String callKey(String idUri, int sessionId) {
        return idUri + "#" + sessionId;
    }
}
