/*
 * Plays an incoming call end to end. A sip push to EsmartFirebaseMessagingService leads to a SIP
 * account being created, and a ringing call on that account opens InCallActivity on a
 * non-interactive device. Hanging up stores the call as ignored, and a second pushed call is then
 * ended from its notification's action. SipService is created directly and wired in both as the
 * bound service and, through await, as the receiver of every started service intent. Its account
 * factory is wrapped so the test captures each account it creates.
 */
package ch.dalranex.sipservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import call.CallOutcome;
import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.Touch;
import ch.dalranex.esmartlive.newui.ui.incall.InCallActivity;
import ch.dalranex.esmartlive.services.EsmartFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.CallInfo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /**
     * call_id call-42 is the key the call repository is queried by. The second call replaces it
     * with call-43 so the two are stored apart.
     */
    private static final String PAYLOAD = "{\"caller\":\"Front door\",\"call_id\":\"call-42\",\"tablet\":{\"uid\":\"tab-1\"},"
            + "\"sip\":{\"sip_registrar_port\":5060,\"sip_registrar_addr\":\"sip.invalid\",\"sip_username\":\"u1\",\"sip_password\":\"p1\"},"
            + "\"door\":{\"door_url\":\"http://door.invalid/open\",\"door_id\":-1},"
            + "\"video\":{\"video_url_mq\":\"http://cam.invalid/mq\",\"video_url_hq\":\"http://cam.invalid/hq\",\"video_url_lq\":\"http://cam.invalid/lq\"}}";

    /**
     * Static so that the static await can hand started service intents to it; it is set at the
     * start of the test before any await.
     */
    private static SipService sip;

    /**
     * Polls up to 600 times, 20 ms apart (about 12 s). Each round drains the looper, passes every
     * started service intent to the SIP service, and returns the first non-null value; on timeout
     * it returns null, which the asserts catch.
     */
    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // the SIP service takes the commands sent to it, as on a device
            for (Intent command; (command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                sip.onStartCommand(command, 0, 0);
            }
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aPushedCallRingingOnItsAccountOpensTheInCallScreenOfTheLockedDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Audio permission is granted and the device made non-interactive, so the call takes the
        // path for a locked device.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        sip = Robolectric.buildService(SipService.class).create().get();
        SipAccount[] account = new SipAccount[1];
        SipAccountFactory factory = sip.accountFactory;
        // Each account the real factory creates is also stored in account[0]; the array lets the
        // lambda write it.
        sip.accountFactory = (service, accountData) -> account[0] = factory.create(service, accountData);
        // Binding to SipService now returns this instance's binder, so components that bind reach
        // the same service the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SipService.class), sip.onBind(null));

        EsmartFirebaseMessagingService push = Robolectric.buildService(EsmartFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("type", "sip");
        data.put("payload", PAYLOAD);
        push.onMessageReceived(new RemoteMessage("gateway", data, null));
        assertNotNull("the push registers the call's SIP account", await(() -> account[0]));

        CallInfo caller = new CallInfo();
        caller.setRemoteUri("\"Front door\" <sip:100@sip.invalid>");
        // Rings the captured account by hand with call id 7, using the quoted-name URI form that
        // CallerUriParser reads.
        account[0].onIncomingCall(7, caller);

        Intent screen = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the ringing call opens a screen", screen);
        assertEquals(InCallActivity.class.getName(), screen.getComponent().getClassName());
        // The caller name is the quoted display name, not the address.
        assertEquals("Front door", push.callarenAPI.getCallerName());

        // the screen names the caller; hung up without being answered, the call is stored as ignored
        Activity inCall = Robolectric.buildActivity(InCallActivity.class, screen).setup().get();
        String subtitle = ((TextView) inCall.findViewById(R.id.subtitletext)).getText().toString();
        assertTrue(subtitle, subtitle.endsWith(" Front door"));
        // playbutton acts as the hang-up control here, and it is tapped only once it is clickable.
        View hangUp = await(() -> inCall.findViewById(R.id.playbutton).isClickable() ? inCall.findViewById(R.id.playbutton) : null);
        Touch.tap(hangUp);
        // The repository is read on a separate thread, with each poll blocking on get(). Until the
        // state is IGNORED the lambda returns null, so await keeps polling.
        ExecutorService reader = Executors.newSingleThreadExecutor();
        assertNotNull(await(() -> reader.submit(() -> push.mCallarenCallRepository.getCall("call-42")).get().getState() == CallOutcome.IGNORED ? "" : null));

        // once the first call's notification is gone, a second call is ignored from its notification, whose own goes too
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first call's notification has to be gone before the second push, so the later checks
        // see only the second call's notification.
        assertNotNull(await(() -> notifications.getActiveNotifications().length == 0 ? "" : null));
        // Cleared so the await below waits for the account created by the second push, not the
        // first.
        account[0] = null;
        data.put("payload", PAYLOAD.replace("call-42", "call-43"));
        push.onMessageReceived(new RemoteMessage("gateway", data, null));
        await(() -> account[0]).onIncomingCall(8, caller);
        Notification ringing = await(() -> notifications.getActiveNotifications().length > 0 && notifications.getActiveNotifications()[0].getNotification().actions != null
                ? notifications.getActiveNotifications()[0].getNotification() : null);
        // Sends the PendingIntent of the ringing notification's second action, after which no
        // notification may remain.
        ringing.actions[1].actionIntent.send();
        assertNotNull("the ended second call leaves no notification", await(() -> notifications.getActiveNotifications().length == 0 ? "" : null));
    }
}
