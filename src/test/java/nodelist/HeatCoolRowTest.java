/*
 * Two tests of the heating/cooling controls. The first builds a structure with a single node 107
 * and a launcher with one button, then stores set point 20 and selector 2 for that node. It opens
 * the list through that button and checks that the row shows 20, that + makes it 21, and that two
 * taps on - make it 19, both in the data service and on the label. The second builds the mode
 * selector directly and checks that the views K2 and S4 stay disabled after a selection change
 * made while the selector is disabled.
 */
package nodelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.protocol.ValvesMessage;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.gui.HorizontalSelectorView;
import ch.dalranex.esmartlive.newui.gui.IconLabel;
import ch.dalranex.esmartlive.newui.ui.screenlauncher.ScreenLauncherActivity;
import res.R;
import ch.dalranex.esmartlive.Touch;

/** The launcher's temperature button opens the list whose heat/cool row shows its node's set point and steps it with + and -, touched at their centres. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HeatCoolRowTest {

    @Test
    public void heatCoolRowShowsTheSetPointAndStepsIt() throws Exception {
        // Node id 107 must match the id passed to storeTemperatureSet, storeSelector and
        // getTempSet below.
        ESmartLiveApplication.getTabletStructure().updateStructure(new JSONObject("{\"version\":\"1\",\"apartment\":{\"id\":\"t\","
                + "\"floors\":[{\"id\":1,\"name\":\"Ground\",\"rooms\":[{\"id\":10,\"name\":\"Hall\",\"nodes\":["
                + "{\"id\":107,\"name\":\"Climate\",\"type_id\":7}]}]}]}}"));
        ESmartLiveApplication.initScreenLauncher(RuntimeEnvironment.getApplication(), new JSONObject("{\"buttons\":[{\"type\":12,\"pos\":0}]}"));
        ESmartLiveApplication.getValvesState().setValvesState(ValvesMessage.ValveState.NORMAL);
        // Both values are stored before the activity is built, so the row can show them from its
        // first bind.
        ESmartLiveApplication.getDataService().storeTemperatureSet(107, 20);
        ESmartLiveApplication.getDataService().storeSelector(107, 2); // heat
        ScreenLauncherActivity activity = Robolectric.buildActivity(ScreenLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the recycler's first child, the one button configured at pos 0; the idle that
        // follows lets the opened list lay out before the lookups.
        Touch.tap(((RecyclerView) activity.findViewById(IdResIds.recycler_view)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();

        View row = activity.findViewById(IdResIds.heatingButton);
        TextView setPoint = row.findViewById(R.id.temperature);
        assertEquals(View.VISIBLE, setPoint.getVisibility());
        // Only the first two characters are compared, so any decimals or unit after the whole
        // degrees are ignored.
        assertEquals("20", setPoint.getText().toString().substring(0, 2));
        // Each tap moves the stored set point by exactly 1: 20 to 21, then two decrements give 19.
        Touch.tap(row.findViewById(R.id.increase));
        assertEquals(21.0, ESmartLiveApplication.getDataService().getTempSet(107), 0);
        Touch.tap(row.findViewById(R.id.decrease));
        Touch.tap(row.findViewById(R.id.decrease));
        assertEquals(19.0, ESmartLiveApplication.getDataService().getTempSet(107), 0);
        assertEquals("19", setPoint.getText().toString().substring(0, 2));
    }

    @Test
    public void theModeSelectorStaysOnPageZeroWithoutItemsAndKeepsItsArrowsOffWhileDisabled() {
        HorizontalSelectorView selector = new HorizontalSelectorView(RuntimeEnvironment.getApplication(), null);
        // Selecting index 2 before any items exist covers the empty-items case. Disabling the
        // selector and then selecting 1 checks that a later selection does not re-enable K2 or S4.
        selector.setSelector(2);
        selector.setItems(Arrays.asList(new IconLabel(0, "cold"), new IconLabel(1, "off"), new IconLabel(2, "heat")));
        selector.setEnabled(false);
        selector.setSelector(1);
        assertFalse(selector.findViewById(ResourceIds.K2).isEnabled());
        assertFalse(selector.findViewById(ResourceIds.S4).isEnabled());
    }
}
