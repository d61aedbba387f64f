/*
 * Adds one node to the gateway's home JSON, pairs the app, opens the commands screen at that
 * node's row, touches part of the row, then watches the gateway's node data or its request list.
 * onRow runs the whole cycle for each test: start, row lookup, the test's job, then stop in a
 * finally. It reuses GatewayLinkTest's static helpers and the pairedLauncher and stop methods of a
 * fresh GatewayLinkTest instance.
 */
package ch.dalranex.esmartlive.model.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.Touch;
import standin.GatewayStandIn;

/** Touches on the commands screen's rows, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w800dp-h1280dp")
public class PulseByTouchTest {
    @Test
    public void touchingThePulseIconSendsAPulse() throws Exception {
        // a door bell (a pulse node) in the hall
        onRow("{\"id\":108,\"name\":\"Door bell\",\"type_id\":8}", "{\"id\":108,\"data\":{}}", (gateway, row) -> {
            // Touching the icon should send a pulse to the gateway.
            Touch.tap(row.findViewById(ResourceIds.icon));
            JsonObject bell = gateway.nodeData(108);
            // Polls the node's data on the gateway until a "pulse" key appears, failing after 30
            // s.
            GatewayLinkTest.await("pulse", () -> bell.has("pulse"));
        });
    }

    @Test
    public void touchingTheFanOfAVentilationInAutoShowsNoSliderAndSendsNothing() throws Exception {
        onRow("{\"id\":109,\"name\":\"Fan\",\"type_id\":13,\"has_auto\":true}",
                "{\"id\":109,\"data\":{\"speed\":\"40%\",\"mode\":\"auto\"}}", (gateway, row) -> {
            // The request count is recorded before the tap, so that any request sent afterwards
            // would show as a larger count.
            int sent = gateway.requests.size();
            Touch.tap(row.findViewById(IdResIds.fan));
            // a command would reach the stand-in within this second
            long end = System.currentTimeMillis() + 1000;
            // The condition stays false until end, so this only runs the main looper for about one
            // second of real time.
            GatewayLinkTest.await("a second", () -> System.currentTimeMillis() > end);
            // The toast must show exactly this text.
            assertEquals("command_won_t_be_sent_while_settings_are_invalid_", ShadowToast.getTextOfLatestToast());
            assertFalse(row.findViewById(IdResIds.vertical_seekbar).isShown());
            // The request list serves as the failure message, so a failure shows what was sent.
            assertEquals(gateway.requests.toString(), sent, gateway.requests.size());
        });
    }

    @Test
    public void theUpperPartOfAnOpenedLockableBlindsStepButtonStepsAndKeepsTheRowOpen() throws Exception {
        onRow("{\"id\":110,\"name\":\"Shutter\",\"type_id\":19}",
                "{\"id\":110,\"data\":{\"position\":512,\"orientation\":0,\"locked\":false}}", (gateway, row) -> {
            // Tapping R1 opens the row so that the step button H4 is shown.
            Touch.tap(row.findViewById(ResourceIds.R1));
            View stepUp = row.findViewById(ResourceIds.H4);
            assertTrue(stepUp.isShown());
            // Per the test name, this taps the step button's upper part, which should send
            // step_up.
            Touch.tap(stepUp, 0.2f);
            JsonObject shutter = gateway.nodeData(110);
            // has() is checked first because blind_operation is absent until a command arrives.
            GatewayLinkTest.await("step_up", () -> shutter.has("blind_operation") && "step_up".equals(shutter.get("blind_operation").getAsString()));
            // The row must still be open after the step.
            assertTrue(stepUp.isShown());
        });
    }

    /**
     * Lets a test's job throw checked exceptions, such as the InterruptedException from await.
     */
    private interface RowJob {
        void run(GatewayStandIn gateway, View row) throws Exception;
    }

    /** Runs job on the row of a node added to a fresh stand-in's hall; the stand-in stops after it. */
    private static void onRow(String node, String data, RowJob job) throws Exception {
        // A new instance is used only for pairedLauncher and stop, which share its field current;
        // its screens field stays null, so its write calls print nothing.
        GatewayLinkTest link = new GatewayLinkTest();
        // Releases logins left by earlier tests in this JVM before the gateway starts.
        GatewayStandIn gateway = GatewayLinkTest.start();
        try {
            job.run(gateway, row(link, gateway, node, data));
        } finally {
            // Runs even when the job fails: it destroys the current activity and then stops the
            // gateway.
            link.stop(gateway);
        }
    }

    /** The commands screen's row of a node added to the stand-in's hall, paired and opened from the launcher. */
    private static View row(GatewayLinkTest link, GatewayStandIn gateway, String node, String data) throws Exception {
        // The node is added to the first room of the first floor, so the home JSON needs at least
        // one floor and one room. Both additions must happen before pairedLauncher, which is where
        // the app loads the home.
        gateway.home.getAsJsonObject("structure").getAsJsonObject("apartment").getAsJsonArray("floors").get(0).getAsJsonObject()
                .getAsJsonArray("rooms").get(0).getAsJsonObject().getAsJsonArray("nodes").add(JsonParser.parseString(node));
        gateway.home.getAsJsonObject("data").getAsJsonArray("nodes").add(JsonParser.parseString(data));
        Activity launcher = link.pairedLauncher(gateway);

        // The launcher's first tile opens the commands screen.
        Touch.tap(((RecyclerView) launcher.findViewById(IdResIds.recycler_view)).getChildAt(0));
        RecyclerView commands = launcher.findViewById(ResourceIds.commandsRecycler);
        int id = JsonParser.parseString(node).getAsJsonObject().get("id").getAsInt();
        // Looks up the adapter position of the node with that id, as selected from the
        // application's node tree.
        int row = ((CommandsAdapter) commands.getAdapter()).positionOf(ESmartLiveApplication.getNodeTools().select(id));
        commands.scrollToPosition(row);
        // After scrolling, the row's view holder exists only once the main looper has run, so the
        // test waits for it.
        GatewayLinkTest.await("row", () -> commands.findViewHolderForAdapterPosition(row) != null);
        return commands.findViewHolderForAdapterPosition(row).itemView;
    }
}
