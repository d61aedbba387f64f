/*
 * Hands NodeTools a shuffled list of groups and nodes and checks the tree it builds: the root, the
 * child lists, the lists filtered for temperature and scenes, and lookup by id.
 */
package ch.dalranex.esmartlive.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeToolsTest {
    @Test
    public void buildsTheHomeTreeAndItsFilteredChildLists() {
        NodeGroup home = new NodeGroup("Home");
        home.setId(1);
        NodeGroup room = new NodeGroup("Kitchen", home);
        room.setId(2);
        Node door = new Node("Door", room, NodeType.DOOR, 12);
        Node temperature = new Node("Temp", room, NodeType.TEMPERATURE, 11);
        Node light = new Node("Ceiling", room, NodeType.LIGHT, 10);

        NodeTools tools = new NodeTools();
        // The list mixes groups and nodes in no tree order, with the child placed before its
        // parent, so the build has to link each item to its parent itself.
        tools.initTreeCreation(Arrays.asList(door, light, room, temperature, home), true);

        assertSame(home, tools.getRoot());
        assertEquals(Arrays.asList(room), home.getChildren());
        // The children come out in id order 10, 11, 12, not in input order.
        assertEquals(Arrays.asList(light, temperature, door), room.getChildren());
        // Compared as sets, so only membership counts: the temperature node is left out.
        assertEquals(new HashSet<>(Arrays.asList(light, door)), new HashSet<>(room.getNoTempChildren()));
        // Of the room's nodes, only the light is listed for scenes.
        assertEquals(Arrays.asList(light), room.getScenesChildren());
        // select looks a node up by the number given last to its constructor.
        assertSame(temperature, tools.select(11));
        assertEquals(Arrays.asList(temperature), tools.getAllTemperatureNodes());
    }
}
