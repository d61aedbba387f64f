// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not
// served). Push messaging is a remote service: nothing delivers messages here; a subclass gets
// them through onMessageReceived and new tokens through onNewToken when something calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
