/*
 * Starts the routing activity on an empty test install and follows it to the connect screen. It
 * then presses the demo button in that screen's footer and checks that demo mode is on, that the
 * connect screen finishes, and that routing starts again.
 */
package ch.dalranex.esmartlive.newui.ui.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;
import app.res2.ResourceIds;

/** A fresh install (no saved gateway) is routed to the connect screen, whose footer button enters demo mode. */
@RunWith(RobolectricTestRunner.class)
public class FreshInstallConnectTest {

    @Test
    public void freshInstallOpensTheConnectScreenAndItsFooterEntersDemoMode() {
        // A fresh test application has no saved gateway, so routing goes straight to the connect
        // screen.
        Robolectric.buildActivity(RoutingScreenLauncherActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewConnectActivity.class.getName(), next.getComponent().getClassName());

        Activity connect = Robolectric.buildActivity(NewConnectActivity.class, next).setup().get();
        // Idling lets the footer fragment attach and inflate before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup footer = connect.findViewById(ResourceIds.footer_container);
        // The footer container holds the footer fragment's root, whose first child is the button.
        Button demo = (Button) ((ViewGroup) footer.getChildAt(0)).getChildAt(0);
        demo.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ESmartLiveApplication.getDemoMode().executeDemoMode());
        // Pressing demo both finishes the connect screen and starts routing anew.
        assertTrue(connect.isFinishing());
        assertEquals(RoutingScreenLauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
