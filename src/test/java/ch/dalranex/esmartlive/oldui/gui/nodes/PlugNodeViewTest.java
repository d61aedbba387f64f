/*
 * Builds one PlugNodeView for a bathroom-heating node with id 115 inside a bare activity. It
 * checks whether the row's plug_switch accepts clicks as the application's holiday and
 * free-cooling modes change.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeType;

/** The old UI's bathroom heating row, as its temperature list shows it, in holiday mode and after free cooling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PlugNodeViewTest {

    @Test
    public void holidayModeLocksTheBathroomHeatingSwitch() {
        // The mode is switched after the row exists and the check runs without draining the
        // looper, so the lock must take effect within the setIsOn call itself.
        PlugNodeView row = showRow();

        // what a gateway's holiday_mode info does (XmppMessageProcessor)
        ESmartLiveApplication.getHolidayMode().setIsOn(true);

        assertFalse(row.findViewById(ResourceIds.plug_switch).isClickable());
    }

    @Test
    public void theBathroomHeatingSwitchIsFreedOnTheNextReportAfterFreeCoolingEnds() {
        // Free cooling is on before the row is built, so the row starts in the state that mode
        // gives it.
        ESmartLiveApplication.getFreeCoolingMode().setIsOn(true);
        PlugNodeView row = showRow();

        // Turning the mode off is not what the final check follows. It follows the storeState
        // report for node 115 and the looper drain that delivers it.
        ESmartLiveApplication.getFreeCoolingMode().setIsOn(false);
        // the gateway reports the row's state, still off
        ESmartLiveApplication.getDataService().storeState(115, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(row.findViewById(ResourceIds.plug_switch).isClickable());
    }

    /**
     * Builds the row as a list would: a FrameLayout as content view, the node passed both at
     * construction and through updateNode, and the row added as a child so it is attached. The id
     * 115 is the one storeState reports.
     */
    private static PlugNodeView showRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        Node node = new Node("Towel rail", null, NodeType.BATH_ROOM_HEATING, 115);
        PlugNodeView row = new PlugNodeView(activity, node, list);
        row.updateNode(node);
        list.addView(row);
        return row;
    }
}
