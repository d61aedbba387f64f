package ch.dalranex.sipservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service that holds the SIP stack while a call is set up. Clients bind to it to hand over
 * the notification that stands for the call in progress; it keeps the CPU awake while it runs.
 */
public class SipService extends WakeLockWorkerService {

    private final SipServiceBinder binder = new SipServiceBinder();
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
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && SipRegistrationHelper.ACTION_REFRESH_NOTIFICATION.equals(intent.getAction())) {
            post(this::showNotification);
        }
        return START_NOT_STICKY;
    }

    /** Shows the call's notification again, if one was handed over. */
    private void showNotification() {
        if (notification != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId, notification);
        }
    }
}
