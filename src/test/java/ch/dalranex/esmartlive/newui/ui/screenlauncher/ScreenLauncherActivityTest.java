/*
 * Loads a one-room structure into the application and a launcher whose only button opens the
 * commands screen. It taps that button and checks that IndividualCommandsFragment is resumed in
 * the main container. It then brings the door's row into view, taps its icon, and checks that the
 * data service still reports the door's state as false.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.nodes.CommandsAdapter;
import app.nodes.IndividualCommandsFragment;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.Touch;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ScreenLauncherActivityTest {

    @Test
    public void commandsButtonOpensTheCommandsScreenWithTheRoomsNodes() throws Exception {
        // a room with a light, a pulse and a door, and a launcher whose one button is "commands and consumption"
        ESmartLiveApplication.getTabletStructure().updateStructure(new JSONObject("{\"version\":\"1\",\"apartment\":{\"id\":\"t\","
                + "\"floors\":[{\"id\":1,\"name\":\"Ground\",\"rooms\":[{\"id\":10,\"name\":\"Kitchen\",\"nodes\":["
                + "{\"id\":102,\"name\":\"Ceiling\",\"type_id\":2},{\"id\":108,\"name\":\"Bell\",\"type_id\":8},{\"id\":109,\"name\":\"Back door\",\"type_id\":9}]}]}]}}"));
        // A single button of type 9 at position 0, which becomes the tile list's first child.
        ESmartLiveApplication.initScreenLauncher(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"buttons\":[{\"type\":9,\"pos\":0}]}"));
        ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        // Idling lays out the tile list before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView buttons = activity.findViewById(IdResIds.recycler_view);
        Touch.tap(buttons.getChildAt(0));

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(ResourceIds.main_container);
        assertTrue(shown instanceof IndividualCommandsFragment);
        // RESUMED, not merely added, shows that the fragment transaction ran through to the end.
        assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());

        // the door is a read-only sensor: a tap on its icon neither sends nor flips its state
        RecyclerView nodes = activity.findViewById(ResourceIds.commandsRecycler);
        // The recycler binds views only for rows in view, so the door's row is scrolled in first;
        // positionOf finds it from the node with id 109.
        nodes.scrollToPosition(((CommandsAdapter) nodes.getAdapter()).positionOf(ESmartLiveApplication.getNodeTools().select(109)));
        // Idling lets the scroll and binding happen before the icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(activity.findViewById(ResourceIds.DOOR_BUTTON).findViewById(ResourceIds.icon));
        assertFalse(ESmartLiveApplication.getDataService().getState(109));
    }
}
