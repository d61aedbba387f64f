/*
 * Simulates a device without a network and lets the intro screen route on after its delay. It then
 * drives the routing activity and the screen that activity opens, and checks that the error screen
 * shows the expected description string.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res2.StringValueIds;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;
import res.Ids;

/** With no network, the routing screen that the intro opens shows the error screen (the process is in the foreground). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NoNetworkErrorTest {

    @Test
    public void routingWithNoNetworkOpensTheErrorScreen() throws Exception {
        // A null active network info makes the shadowed ConnectivityManager report no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NewIntroActivity.class).setup();
        Thread.sleep(2500); // the intro routes on after 1.2 s
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoutingScreenLauncherActivity.class.getName(), next.getComponent().getClassName());

        // Only create is run, because the routing activity already starts the error screen during
        // onCreate, which the next line reads.
        Robolectric.buildActivity(RoutingScreenLauncherActivity.class, next).create();
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(error);
        // The error screen is built from the intent that was actually started, so it receives
        // whatever extras the routing activity put in it.
        Activity shown = Robolectric.buildActivity(NewErrorActivity.class, error).setup().get();
        assertEquals(shown.getString(StringValueIds.O), ((TextView) shown.findViewById(Ids.error_description)).getText().toString());
    }
}
