/*
 * Feeds EsmartFirebaseMessagingService one alert push, a data map holding a type and a JSON
 * payload. It polls the shadow NotificationManager for the notification posted under the alert's
 * id, then checks how its title ends.
 */
package ch.dalranex.esmartlive.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res2.StringValueIds;

@RunWith(RobolectricTestRunner.class)
public class PushAlertNotificationTest {

    @Test
    public void aPushedDoorAlertIsNotifiedUnderATitleNamingItsKind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsmartFirebaseMessagingService push = Robolectric.buildService(EsmartFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("type", "alert");
        // alert_id 5 is the id the notification is looked up by below, so the two must match.
        data.put("payload", "{\"type\":\"door\",\"alert_id\":5,\"time\":\"2026-12-17 08:00:00+0000\",\"apartment_name\":\"Flat 3\","
                + "\"room_name\":\"Hall\",\"sensor_name\":\"Front door\",\"state\":true}");
        push.onMessageReceived(new RemoteMessage("gateway", data, null));

        Notification shown = null;
        // The notification may be posted from another thread. The loop polls up to 250 times,
        // draining the looper and sleeping 20 ms each time (about 5 s), and stops once id 5 is
        // found.
        for (int i = 0; i < 250 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
            Thread.sleep(20);
        }
        assertNotNull(shown);
        String title = shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        // The title must end with a space followed by the G string. It is also the assertion
        // message, so a failure prints it.
        assertTrue(title, title.endsWith(" " + app.getString(StringValueIds.G)));
    }
}
