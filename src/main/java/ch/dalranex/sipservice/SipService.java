package ch.dalranex.sipservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The service that holds the SIP stack while a call is set up: the registered accounts and their
 * calls, driven by the commands of SipRegistrationHelper, reported on the event bus. Clients bind
 * to it to hand over the notification that stands for the call in progress; it keeps the CPU
 * awake while it runs.
 */
public class SipService extends WakeLockWorkerService {

    SipCallService eventBus;
    SipAccountFactory accountFactory;
    RingtoneController notificationHandler;

    private final SipServiceBinder binder = new SipServiceBinder();
    private final Map<String, SipAccount> accounts = new HashMap<>();
    private Notification notification;
    private int notificationId;

    public class SipServiceBinder extends Binder {

        public void setNotification(Notification notification) {
            SipService.this.notification = notification;
        }

        public void setNotificationId(int notificationId) {
            SipService.this.notificationId = notificationId;
        }
    }

    @Override
    public void onCreate() {
        ((SipServiceInjector) new ServiceComponentManager(this).generatedComponent()).injectSipService(this);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            final String action = intent.getAction();
            final String idUri = intent.getStringExtra(SipRegistrationHelper.EXTRA_ACCOUNT);
            final int callId = intent.getIntExtra(SipRegistrationHelper.EXTRA_CALL_ID, 0);
            final boolean mute = intent.getBooleanExtra(SipRegistrationHelper.EXTRA_MUTE, false);
            post(() -> handle(action, idUri, callId, mute));
        }
        return START_NOT_STICKY;
    }

    private void handle(String action, String idUri, int callId, boolean mute) {
        switch (action) {
            case SipRegistrationHelper.ACTION_START:
                SipAccountData data = SipRegistrationHelper.takeAccount();
                if (data != null) {
                    // The notification set before start stands for the registration until a
                    // client hands over the call's own.
                    notification = SipRegistrationHelper.getNotification();
                    notificationId = SipRegistrationHelper.getNotificationId();
                    showNotification();
                    if (accounts.isEmpty()) {
                        eventBus.setHold(true);
                    }
                    SipAccount account = accountFactory.create(this, data);
                    accounts.put(account.getIdUri(), account);
                    account.register();
                }
                break;
            case SipRegistrationHelper.ACTION_REMOVE_ACCOUNT:
                SipAccount removed = accounts.remove(idUri);
                if (removed != null) {
                    removed.remove();
                    if (accounts.isEmpty()) {
                        // The stop goes unreported: the call that asked for it no longer listens,
                        // and the bus would hand it to the next call's listener.
                        notificationHandler.stopRingtone();
                        stopSelf();
                    }
                }
                break;
            case SipRegistrationHelper.ACTION_SET_CODEC_PRIORITIES:
                eventBus.setEnabled(true);
                break;
            case SipRegistrationHelper.ACTION_REFRESH_NOTIFICATION:
                showNotification();
                break;
            default:
                SipAccount account = accounts.get(idUri);
                if (account != null) {
                    handleCall(account, action, callId, mute);
                }
                break;
        }
    }

    private void handleCall(SipAccount account, String action, int callId, boolean mute) {
        switch (action) {
            case SipRegistrationHelper.ACTION_ACCEPT:
                notificationHandler.stopRingtone();
                account.accept(callId);
                break;
            case SipRegistrationHelper.ACTION_DECLINE:
                notificationHandler.stopRingtone();
                account.decline(callId);
                break;
            case SipRegistrationHelper.ACTION_HANG_UP:
                notificationHandler.stopRingtone();
                account.hangUp(callId);
                break;
            case SipRegistrationHelper.ACTION_MUTE:
                account.setMute(callId, mute);
                break;
            default:
                break;
        }
    }

    /** Shows the call's notification again, if one was handed over. */
    private void showNotification() {
        if (notification != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId, notification);
        }
    }
}
