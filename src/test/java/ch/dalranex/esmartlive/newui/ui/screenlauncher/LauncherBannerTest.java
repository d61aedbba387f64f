/*
 * Builds the launcher screen, then feeds the gateway's message handler one INFO packet that lists
 * two locked automations. It checks that the launcher's banner container shows a single
 * notification whose text is the formatted alert carrying both labels.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.protocol.Packet2;
import app.res2.ResourceIds;
import app.res2.StringValueIds;
import app.util.PushAlertFormatter;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;
import notification.NotificationView;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LauncherBannerTest {

    @Test
    public void aWindLockAndALinkErrorFromTheGatewayShowTheirBanner() throws Exception {
        // The launcher is set up first, so the banner lands in a live screen when the packet is
        // processed.
        Activity launcher = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        // the gateway reports locked automations: wind (2) and no connection (11)
        XmppConnHelper.processMessage(new Packet2.Builder(new JSONObject("{\"headers\":{\"from\":\"master\",\"to\":\"remotes\","
                + "\"timestamp\":\"2026-12-17 08:00:00\",\"method\":\"INFO\",\"type\":\"data\",\"version\":\"1.12.0\"},"
                + "\"body\":{\"sectors\":{\"date\":\"2026-12-17 08:00:00+0000\",\"locked_automations\":[2,11]}}}")).build());

        ViewGroup banners = launcher.findViewById(ResourceIds.x);
        // Both locked codes share one banner rather than getting one each.
        assertEquals(1, banners.getChildCount());
        String text = ((NotificationView) banners.getChildAt(0)).getText();
        String labels = launcher.getString(StringValueIds.b1) + ", " + launcher.getString(StringValueIds.Y0);
        // The time in the text is the sectors date with its +0000 offset, not the header
        // timestamp, formatted by PushAlertFormatter.
        assertEquals(launcher.getString(StringValueIds.X0, PushAlertFormatter.formatTimestamp(launcher, "2026-12-17 08:00:00+0000"), labels), text);
        // The label suffix is checked again on its own, with the full text as the failure message.
        assertTrue(text, text.endsWith(" " + labels));
    }
}
