/*
 * Checks that FloorAdapter.setItems selects and reports the first floor only when a listener is
 * registered, and leaves selectedPosition at -1 otherwise.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ch.dalranex.esmartlive.model.NodeGroup;

@RunWith(RobolectricTestRunner.class)
public class FloorAdapterTest {

    @Test
    public void setItemsSelectsTheFirstFloorOnlyWithAListener() {
        NodeGroup ground = new NodeGroup("ground");
        ArrayList<NodeGroup> floors = new ArrayList<>();
        floors.add(ground);
        floors.add(new NodeGroup("first"));

        FloorAdapter silent = new FloorAdapter(RuntimeEnvironment.getApplication(), true);
        silent.setItems(floors);
        // With no listener set, no floor is selected.
        assertEquals(-1, silent.selectedPosition);

        List<NodeGroup> reported = new ArrayList<>();
        FloorAdapter adapter = new FloorAdapter(RuntimeEnvironment.getApplication(), true);
        // The listener must be in place before setItems for the first floor to be chosen.
        adapter.setListener(reported::add);
        adapter.setItems(floors);
        assertEquals(0, adapter.selectedPosition);
        assertEquals(1, reported.size());
        // The listener receives the same NodeGroup instance that was put in the list.
        assertSame(ground, reported.get(0));
    }
}
