/*
 * Turns on demo mode and creates the routing screen, then checks the loaded demo home: the rooms
 * of the first floor with their child counts, a node's type, the visible scenes, node states, the
 * power reading and the valve state.
 */
package ch.dalranex.esmartlive.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.protocol.ValvesMessage;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.RoutingScreenLauncherActivity;

// Demo mode as the connect screen starts it: the flag set, then the routing screen, which feeds the
// raw demo files through the live message path.
@RunWith(RobolectricTestRunner.class)
@Config(application = ESmartLiveApplication.class)
public class DemoModeTest {
    @Test
    public void theRoutingScreenLoadsTheDemoHome() {
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);
        // Only create is run, and that alone loads the demo data.
        Robolectric.buildActivity(RoutingScreenLauncherActivity.class).create();

        // The first child of the root is the floor whose rooms are checked.
        NodeGroup floor = ESmartLiveApplication.getNodeTools().getRoot().getChildren().getFirst();
        List<String> rooms = new ArrayList<>();
        for (NodeGroup room : floor.getChildren()) {
            rooms.add(room.getName() + ":" + room.getChildren().size());
        }
        // Each entry is a room's name and its number of children.
        assertEquals("[Living room:4, Kitchen:2, Bedroom:3]", rooms.toString());
        assertEquals(NodeType.DIMMER, ESmartLiveApplication.getNodeTools().select(102).getType());
        assertEquals(2, ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size());
        // Node 101 is reported as on, and node 102 as a dimmer at 60.
        assertTrue(ESmartLiveApplication.getDataService().getState(101));
        assertEquals(60, ESmartLiveApplication.getDataService().getDimmer(102));
        assertEquals(850, ESmartLiveApplication.getDataService().getPower()); // the launcher's power tile
        assertEquals(ValvesMessage.ValveState.NORMAL, ESmartLiveApplication.getValvesState().valvesState()); // set points shown
    }
}
