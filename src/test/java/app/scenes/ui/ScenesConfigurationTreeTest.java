/*
 * Drives the launcher the way a user does: a saved home structure and a scene message go through
 * the app's live paths, the scenes tile is tapped, and the scene is selected. It then reads the
 * configuration tree's node tiles and the scene's action menu, and the access type code passed to
 * the shared helper decides which actions appear.
 */
package app.scenes.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.protocol.Packet2;
import app.res2.IdResIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.model.xmpp.XmppConnHelper;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.ScenesConfigurationViewModel;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.SettingsMenu;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import ch.dalranex.esmartlive.Touch;

@RunWith(RobolectricTestRunner.class)
// a tablet's height: the tree shows its floor, room and node rows below the scenes menu without scrolling
@Config(application = HostApplication.class, qualifiers = "h800dp")
public class ScenesConfigurationTreeTest {
    @Test
    public void aSceneWithALightAPlugAndAPulseOpensInTheConfigurationTree() throws Exception {
        // Access type code 0 is used here for the node tiles check.
        ScreenLauncherActivity activity = openTheSceneEvening(0);

        // below the floor and room rows, one tile per node of the scene, each showing its node's name
        RecyclerView tree = activity.findViewById(R.id.sceneslist);
        List<String> tiles = new ArrayList<>();
        // Child 0 is the floor row and child 1 the room row, so the node tiles start at child 2.
        for (int i = 2; i < tree.getChildCount(); i++) {
            View tile = ((ViewGroup) tree.getChildAt(i)).getChildAt(0);
            // The first tile (the plug) names its text view nameTv, while the later tiles use
            // name_tv.
            TextView name = tile.findViewById(i == 2 ? resources.R.id.nameTv : resources.R.id.name_tv);
            tiles.add(tile.getClass().getSimpleName() + " " + name.getText());
        }
        // The tiles follow the scene's node order (101, 102, 108), each shown by the button class
        // for its node type.
        assertEquals(Arrays.asList("SceneNodePlugButton Kettle", "SceneNodeLightButton Ceiling", "SceneNodePulseButton Bell"), tiles);
    }

    @Test
    public void aSceneEditableButNotRemovableOffersItsNameAndIconButNoDelete() throws Exception {
        // Access type code 3, which the test's name ties to a scene that can be edited but not
        // removed.
        ScreenLauncherActivity activity = openTheSceneEvening(3);

        RecyclerView menu = activity.findViewById(app.res2.R.ResourceIds.scenesActionList);
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            actions.add(((TextView) menu.getChildAt(i).findViewById(R.id.menuItemTitle)).getText().toString());
        }
        // Name, Icon and Add are listed, and no Delete entry appears.
        assertEquals(Arrays.asList(activity.getString(SettingsMenu.Name.getTitleRes()), activity.getString(SettingsMenu.Icon.getTitleRes()),
                activity.getString(SettingsMenu.Add.getTitleRes())), actions);
    }

    /** The scenes menu of a saved gateway whose one scene has the given access type code, with that scene selected. */
    private static ScreenLauncherActivity openTheSceneEvening(int accessType) throws Exception {
        // a saved gateway's kitchen with a plug, a light and a pulse, all three in its scene "Evening"
        ESmartLiveApplication.getTabletStructure().updateStructure(new JSONObject("{\"version\":\"1\",\"apartment\":{\"id\":\"t\","
                + "\"floors\":[{\"id\":1,\"name\":\"Ground\",\"rooms\":[{\"id\":10,\"name\":\"Kitchen\",\"nodes\":["
                + "{\"id\":101,\"name\":\"Kettle\",\"type_id\":1},{\"id\":102,\"name\":\"Ceiling\",\"type_id\":2},"
                + "{\"id\":108,\"name\":\"Bell\",\"type_id\":8}]}]}]}}"));
        // The scene message goes through XmppConnHelper.processMessage as a received packet would,
        // with fullConfig set and each node given its data value.
        XmppConnHelper.processMessage(new Packet2.Builder(new JSONObject("{\"headers\":{\"from\":\"master\",\"to\":\"remotes\","
                + "\"timestamp\":\"2026-12-17 08:00:00\",\"method\":\"INFO\",\"type\":\"scene\",\"version\":\"1.12.0\"},"
                + "\"body\":{\"fullConfig\":true,\"scenes\":[{\"id\":1,\"num\":1,\"name\":\"Evening\",\"picture\":\"1\",\"accessType\":" + accessType + ","
                + "\"active\":true,\"nodes\":[{\"nodeId\":101,\"active\":true,\"data\":[0]},{\"nodeId\":102,\"active\":true,\"data\":[1]},"
                + "{\"nodeId\":108,\"active\":true,\"data\":[500]}]}]}}")).build());
        // The launcher gets one button, type 11, at position 0, and that button is the tile tapped
        // below.
        ESmartLiveApplication.initScreenLauncher(RuntimeEnvironment.getApplication(), new JSONObject("{\"buttons\":[{\"type\":11,\"pos\":0}]}"));
        // setup takes the activity through create, start and resume, so its views are laid out.
        ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        // Runs the posted layout and data tasks, so the launcher list has its tile before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Taps the launcher's first tile, which opens the scenes menu.
        Touch.tap(((RecyclerView) activity.findViewById(IdResIds.recycler_view)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // what a tap on the scene in the scenes menu calls (SelectSceneFunction)
        new ViewModelProvider(activity).get(ScenesConfigurationViewModel.class).selectScene(0);
        // Index 0 is the only scene, "Evening".
        shadowOf(Looper.getMainLooper()).idle();
        // The activity comes back with all posted work run, ready for view lookups.
        return activity;
    }
}
