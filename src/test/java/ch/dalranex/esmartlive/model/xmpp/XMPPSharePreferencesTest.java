/*
 * Seeds the private preferences store with an account, a selected gateway and two known gateways
 * stored as a JSON list. It then removes the selected gateway through one preferences object and
 * checks, through a fresh object, that the other gateway took its place and the account was kept.
 */
package ch.dalranex.esmartlive.model.xmpp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XMPPSharePreferencesTest {

    @Test
    public void removingTheSelectedGatewaySelectsTheOtherAndTheNextStartReadsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the object built next reads these values.
        context.getSharedPreferences("prefs_secure_info", Context.MODE_PRIVATE).edit()
                .putString("prefs_jid", "me@chat.test")
                .putString("prefs_selected_device", "aa-bb-cc-dd-ee-01-x")
                .putString("prefs_connected_devices", "[{\"id\":\"aa-bb-cc-dd-ee-01-x\",\"name\":\"Hall\",\"isEnable\":true},"
                        + "{\"id\":\"aa-bb-cc-dd-ee-02-x\",\"name\":\"Unknown - Office (automatic)\",\"isEnable\":true}]")
                .commit();

        XMPPSharePreferences prefs = new XMPPSharePreferences(context);
        assertEquals("Hall", prefs.getConnectedDeviceName());
        prefs.removeDevice("aa-bb-cc-dd-ee-01-x");

        XMPPSharePreferences next = new XMPPSharePreferences(context);
        assertEquals("aa-bb-cc-dd-ee-02-x", next.getSelectedDevice());
        // The stored name "Unknown - Office (automatic)" comes back without its " (automatic)"
        // suffix.
        assertEquals("Unknown - Office", next.getConnectedDeviceNameParsed());
        assertEquals(1, next.getConnectedDevices().size());
        assertEquals("me@chat.test", next.getJid());
        // A colon-separated tablet uid matches the stored id written with dashes and the trailing
        // "-x".
        assertEquals("aa-bb-cc-dd-ee-02-x", next.getStoredDeviceIdFromTabletUid("aa:bb:cc:dd:ee:02"));
    }
}
