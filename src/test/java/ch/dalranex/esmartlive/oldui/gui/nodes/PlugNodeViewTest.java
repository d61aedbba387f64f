package ch.dalranex.esmartlive.oldui.gui.nodes;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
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

/** The old UI's bathroom heating row, as its temperature list shows it, while free cooling is off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PlugNodeViewTest {

    @Test
    public void holidayModeLocksTheBathroomHeatingSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        Node node = new Node("Towel rail", null, NodeType.BATH_ROOM_HEATING, 115);
        PlugNodeView row = new PlugNodeView(activity, node, list);
        row.updateNode(node);
        list.addView(row);

        // what a gateway's holiday_mode info does (XmppMessageProcessor)
        ESmartLiveApplication.getHolidayMode().setIsOn(true);

        assertFalse(row.findViewById(ResourceIds.plug_switch).isClickable());
    }
}
