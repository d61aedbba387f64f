/*
 * Drives screens that the launcher opens in demo mode, under Robolectric. Each test seeds the
 * application's singletons, such as the home structure or the scene configuration. It then builds
 * a launcher with one button of a given type, taps that button, and walks the resulting layout by
 * child index to tap rows and read titles, charts and texts. All helpers work on the paused main
 * looper, which idle() drains after each step that posts work, so assertions see the settled UI.
 */
package ch.dalranex.esmartlive.newui.ui.screenlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res2.IdResIds;
import app.res2.R;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import app.chart.ChartPeriod;
import app.chart.EnergyChart;
import app.chart.MeterRef;
import ch.dalranex.esmartlive.newui.gui.graph.NewHistoGraphView;
import ch.dalranex.esmartlive.Touch;

// Screens opened from the launcher's button in demo mode, used through the parts their layouts place.
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ScreenPartsTest {

    /**
     * Demo mode is turned on before any activity exists. Creating RoutingScreenLauncherActivity
     * once and draining the looper lets any work it posts on create run before a test opens its
     * own screen.
     */
    @Before
    public void startDemo() {
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);
        Robolectric.buildActivity(RoutingScreenLauncherActivity.class).create();
        idle();
    }

    /**
     * Runs the tasks on the paused main looper that are due at the current clock time, without
     * moving the clock. Delayed tasks stay queued, which is why the objectives test uses idleFor
     * instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the launcher configuration with a single button of the given type at position 0, so
     * the recycler's first child is that button. For example, 4 gives
     * {"buttons":[{"type":4,"pos":0}]}. The tests then find the opened screen's views in the
     * returned activity.
     */
    private static ScreenLauncherActivity open(int buttonType) throws Exception {
        ESmartLiveApplication.initScreenLauncher(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"buttons\":[{\"type\":" + buttonType + ",\"pos\":0}]}"));
        // setup() takes the activity through create, start, resume and visible, so the recycler is
        // laid out and has children before the tap.
        ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        idle();
        click(activity.findViewById(IdResIds.recycler_view), 0);
        return activity;
    }

    /**
     * position is a child index among attached views, not an adapter position. A row that is not
     * laid out makes getChildAt return null.
     */
    private static void click(View list, int position) {
        Touch.tap(((ViewGroup) list).getChildAt(position));
    }

    /**
     * Follows child indices from view; for example, (footer, 0, 0) is the first child of the
     * footer's first child. Every view on the path except the last must be a ViewGroup, or the
     * cast throws ClassCastException. An empty path returns view itself.
     */
    private static View child(View view, int... path) {
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    /**
     * Collects, depth first, the text of every TextView under view, each followed by a space;
     * views that are neither TextView nor ViewGroup add nothing. For example, the texts "Bern",
     * "", "" and "nodata" give "Bern   nodata " before trimming.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * The footer container's first grandchild, which the tests tap or check for visibility as the
     * footer's button.
     */
    private static View footerButton(ScreenLauncherActivity activity) {
        return child(activity.findViewById(ResourceIds.footer_container), 0, 0);
    }

    /**
     * The header title is taken as the second child of the header container's first child. The
     * cast throws if the layout puts anything other than a TextView there.
     */
    private static String title(ScreenLauncherActivity activity) {
        return ((TextView) child(activity.findViewById(ResourceIds.header_container), 0, 1)).getText().toString();
    }

    /**
     * floors is spliced into the array as is, so it must be comma-separated floor objects with
     * their rooms and nodes, or the JSONObject constructor throws.
     */
    private static void home(String floors) throws Exception {
        ESmartLiveApplication.getTabletStructure().updateStructure(new JSONObject(
                "{\"version\":\"1\",\"apartment\":{\"id\":\"t\",\"floors\":[" + floors + "]}}"));
    }

    /**
     * Each call reads the graph's data from the view anew, so a call made after a filter tap sees
     * what the tap set.
     */
    private static EnergyChart chart(ScreenLauncherActivity activity, int id) {
        return ((NewHistoGraphView) activity.findViewById(id)).getGraph().getData();
    }

    @Test
    public void aSceneChosenRenamedAndSavedInScenesConfiguration() throws Exception {
        // Each scene's nodeId (103 for Away, 104 for Cosy) matches a node of the Hall room set up
        // just above.
        home("{\"id\":1,\"name\":\"Ground\",\"rooms\":[{\"id\":10,\"name\":\"Hall\",\"nodes\":["
                + "{\"id\":103,\"name\":\"Blind\",\"type_id\":4},{\"id\":104,\"name\":\"Heater\",\"type_id\":6}]}]}");
        ESmartLiveApplication.getScenesConfigParser().parseFromJson("{\"fullConfig\":true,\"scenes\":["
                + "{\"id\":3,\"num\":3,\"name\":\"Away\",\"picture\":\"1\",\"accessType\":0,\"nodes\":[{\"nodeId\":103,\"data\":[1,0]}]},"
                + "{\"id\":4,\"num\":4,\"name\":\"Cosy\",\"picture\":\"2\",\"accessType\":0,\"nodes\":[{\"nodeId\":104,\"data\":[21]}]}]}");
        ScreenLauncherActivity activity = open(11);

        // Tapping row 1 selects Cosy, as the title check confirms, so the rename below applies to
        // scene id 4.
        click(activity.findViewById(R.ResourceIds.scenesSceneList), 1);
        assertEquals("Cosy", title(activity));
        click(activity.findViewById(R.ResourceIds.scenesActionList), 0);
        AlertDialog rename = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("EDIT_NAME_DIALOG_TAG")).getDialog();
        ((TextView) rename.findViewById(ResourceIds.input_value)).setText("Evening");
        // The positive button runs the dialog's save. Idling afterwards lets the posted UI updates
        // land before the title is read.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Evening", title(activity));
        // Serialising stored scene 4 back to JSON shows that the new name reached the repository,
        // not only the header.
        assertEquals("Evening", ESmartLiveApplication.getScenesConfigParser()
                .parseToJson(ESmartLiveApplication.getScenesConfigRepository().getScene(4)).getString("name"));
    }

    @Test
    public void theEnergyChartFollowsTheTypeAndPeriodFilters() throws Exception {
        ScreenLauncherActivity activity = open(4);
        assertEquals(MeterRef.MeterType.GLOBAL_ENERGY, chart(activity, R.ResourceIds.histoGraphView).getPrimaryMeter().getType());

        // Both filters are tapped before either check, so the final asserts also show that
        // choosing the period keeps the chosen type.
        click(activity.findViewById(ResourceIds.energyTypeList), 1);
        click(activity.findViewById(ch.dalranex.esmartlive.R.id.period_rv), 2);

        assertEquals(MeterRef.MeterType.ELECTRICITY, chart(activity, R.ResourceIds.histoGraphView).getPrimaryMeter().getType());
        assertEquals(ChartPeriod.WEEK, chart(activity, R.ResourceIds.histoGraphView).getPeriod());
    }

    @Test
    public void objectivesSwitchTypeByTheFooterAndTakeANumberOfPeople() throws Exception {
        ScreenLauncherActivity activity = open(13);

        // After the footer tap, row 1 of commandListRecycler is expected to put the chart on
        // HOT_WATER.
        Touch.tap(footerButton(activity));
        idle();
        click(activity.findViewById(ResourceIds.commandListRecycler), 1);
        // idleFor moves the paused clock on by one second and runs the tasks delayed up to then,
        // which idle() would leave queued; the chart is read only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MeterRef.MeterType.HOT_WATER, chart(activity, ResourceIds.graphView).getPrimaryMeter().getType());

        View people = activity.findViewById(ResourceIds.recyclerView);
        // The row counts as chosen through the row view's selected state, read back from the same
        // list view.
        click(people, 1);
        assertTrue(child(people, 1).isSelected());
    }

    @Test
    public void aStationAddedInPublicTransportAndTheFooterBackAfterIt() throws Exception {
        ScreenLauncherActivity activity = open(21);
        Touch.tap(footerButton(activity));
        idle();

        // In the form inside public_transportation_add, child 4 takes the station name and child 9
        // is clicked to add it.
        View form = child(activity.findViewById(ch.dalranex.esmartlive.R.id.public_transportation_add), 0);
        ((TextView) child(form, 4)).setText("Bern");
        child(form, 9).performClick();
        RecyclerView stations = (RecyclerView) child(activity.findViewById(ResourceIds.main_container), 0, 1);
        // The station list fills off the main thread. The loop polls up to 50 times, sleeping 100
        // ms and draining the looper each time (about 5 s), and stops at the first non-empty
        // adapter. If the list never fills, the checks below fail.
        for (int i = 0; i < 50 && stations.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, stations.getVisibility());
        // the station's name, then nodata while it has no departures (none come here)
        assertEquals("Bern   nodata", texts(stations.getChildAt(0)).trim());

        // Going back from the station list is expected to bring the footer button back into view.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, footerButton(activity).getVisibility());
    }

    @Test
    public void theCommandsScreenSelectsAFloorAndShowsItsRoom() throws Exception {
        // Ground holds Hall and then Kitchen, while Attic holds only Study, so each floor's first
        // room is Hall or Study.
        home("{\"id\":1,\"name\":\"Ground\",\"rooms\":[{\"id\":10,\"name\":\"Hall\",\"nodes\":[{\"id\":103,\"name\":\"Blind\",\"type_id\":4}]},"
                + "{\"id\":11,\"name\":\"Kitchen\",\"nodes\":[{\"id\":104,\"name\":\"Heater\",\"type_id\":6}]}]},"
                + "{\"id\":2,\"name\":\"Attic\",\"rooms\":[{\"id\":20,\"name\":\"Study\",\"nodes\":[{\"id\":105,\"name\":\"Desk\",\"type_id\":4}]}]}");
        ScreenLauncherActivity activity = open(9);
        View floors = child(activity.findViewById(ch.dalranex.esmartlive.R.id.commands_floor_selector), 0, 0);
        TextView room = (TextView) child(activity.findViewById(ch.dalranex.esmartlive.R.id.commands_selected_room), 0, 1);
        assertEquals("Hall", room.getText().toString());

        // child(floors, 1, 1) lies in the second floor's entry, Attic. The TextView found before
        // the tap is read again, so the check relies on the screen updating that view in place.
        Touch.tap(child(floors, 1, 1));
        assertEquals("Study", room.getText().toString());
    }
}
