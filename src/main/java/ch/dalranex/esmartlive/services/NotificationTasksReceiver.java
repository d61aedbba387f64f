/*
 * Forwards a broadcast to NotificationTasksService. It copies the action and the "extra_title_msg"
 * and "extra_body_msg" extras into an explicit service intent and starts it.
 */
package ch.dalranex.esmartlive.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationTasksReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Intent serviceIntent = new Intent(context, NotificationTasksService.class);
        String titleMsg = intent.getStringExtra("extra_title_msg");
        // A missing extra is read as null and passed on as null.
        String bodyMsg = intent.getStringExtra("extra_body_msg");

        serviceIntent.putExtra("extra_title_msg", titleMsg);
        serviceIntent.putExtra("extra_body_msg", bodyMsg);
        serviceIntent.setAction(action);

        context.startService(serviceIntent);
    }

}
