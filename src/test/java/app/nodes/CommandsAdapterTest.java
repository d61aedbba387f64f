/*
 * Checks that CommandsAdapter, given expanded TreeNode roots, turns a node or a group into its row
 * index in the flattened tree, where group headers take rows just as item rows do.
 */
package app.nodes;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.scene.tree.TreeNode;
import app.ui.nodes.GroupItem;
import app.ui.nodes.LightItem;
import app.ui.nodes.NodeGroupItem;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.model.NodeType;

public class CommandsAdapterTest {

    /**
     * Builds a NodeGroup named "g" plus its id, so the tests can make as many groups as they need
     * with a known id.
     */
    private static NodeGroup group(int id) {
        NodeGroup group = new NodeGroup("g" + id);
        group.setId(id);
        return group;
    }

    /**
     * Expands the node before it goes under a parent, so its children count as rows, and returns
     * the same node so calls can chain.
     */
    private static TreeNode expanded(TreeNode node) {
        node.getExpansion().expand();
        return node;
    }

    @Test
    public void positionOfFindsHeadersAndNodesInTheExpandedTree() {
        NodeGroup room = group(2);
        Node lamp = new Node("lamp", room, NodeType.LIGHT, 3);
        NodeGroup kitchen = group(5);
        TreeNode first = expanded(new TreeNode(new GroupItem(group(1))))
                .addChild(expanded(new TreeNode(new NodeGroupItem(room))).addChild(new TreeNode(new LightItem(lamp))));
        TreeNode second = expanded(new TreeNode(new GroupItem(group(4))))
                .addChild(new TreeNode(new NodeGroupItem(kitchen)));

        CommandsAdapter adapter = new CommandsAdapter(new ArrayList<>());
        adapter.setNodes(Arrays.asList(first, second));

        // The rows flatten as g1 (0), room (1), lamp (2), g4 (3) and kitchen (4), so the lamp is
        // at 2 and the kitchen at 4.
        assertEquals(2, adapter.positionOf(lamp));
        assertEquals(4, adapter.positionOf(kitchen));
        // No row shows the group: one past the last row.
        assertEquals(5, adapter.positionOf(group(99)));
    }
}
