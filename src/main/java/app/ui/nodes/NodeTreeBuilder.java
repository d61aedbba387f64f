/*
 * Turns the model's groups into a three-level tree and supplies the binders that draw it.
 * buildGroupItems makes a root per group, a header per child group, and a device item per child
 * Node whose type is known, and it expands every tree node. getLayoutSide and isFirstColumn read a
 * CommandsAdapter's grid so that device binders can choose the side on which seek bars open.
 */
package app.ui.nodes;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.nodes.CommandsAdapter;
import app.res2.StringResIds;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeCapability;
import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.newui.gui.Side;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.scene.tree.TreeNode;

abstract public class NodeTreeBuilder {


    /**
     * Returns a raw List of TreeNode, one per input group in the same order; an empty input gives
     * an empty result.
     */
    public static List buildGroupItems(ArrayList<NodeGroup> groups) {
        List<TreeNode> result = new ArrayList<>(groups.size());
        for (NodeGroup group : groups) {
            TreeNode node = new TreeNode(new GroupItem(group));
            node.getExpansion().expand();
            addGroupChildren(group, node);
            result.add(node);
        }
        return result;
    }

    private static void addGroupChildren(NodeGroup group, TreeNode node) {
        // Every child from the noTemp list becomes a header without a type check, and then its own
        // children are added.
        for (NodeGroup child: group.getChildrenList(NodeGroup.ChildrenType.noTemp)) {
            TreeNode treeNode = new TreeNode(new NodeGroupItem(child));
            treeNode.getExpansion().expand();
            addChildren(child, treeNode);
            node.addChild(treeNode);
        }
    }

    private static void addChildren(NodeGroup group, TreeNode node) {
        List<NodeGroup> items = group.getChildrenList(NodeGroup.ChildrenType.noTemp);
        for (NodeGroup child : items) {
            // Only Node children become device items; plain groups at this level are skipped, as
            // are nodes for which createItem returns null.
            if (!(child instanceof Node)) {
                continue;
            }
            NodeItem item = createItem((Node) child);
            if (item != null) {
                TreeNode childNode = new TreeNode(item);
                childNode.getExpansion().expand();
                node.addChild(childNode);
            }
        }
    }

    public static List createAdapters() {
        // A fixed-size list of binders, each paired with items through matching ids; for example,
        // LightAdapter's layoutId and LightItem's view type are both LIGHT_TYPE.
        return Arrays.asList(
                new GroupAdapter(),
                new GroupHeaderAdapter(),
                new BlindsAdapter(),
                new DimmerAdapter(),
                new LightAdapter(),
                new PlugAdapter(),
                new VentilationAdapter(),
                new DoorAdapter(),
                new WindowAdapter(),
                new MultiSensorAdapter(),
                new PulseActionAdapter(),
                new LockableBlindsAdapter());
    }

    private static NodeItem createItem(Node node) {
        // Checked before the type switch, so a NodeCapability becomes a CapabilityItem whatever
        // its type.
        if (node instanceof NodeCapability) {
            return new CapabilityItem(node);
        }
        switch (node.getType()) {
            case BLIND:
                return new BlindsItem(node);
            case DIMMER:
                return new DimmerItem(node);
            case LIGHT:
                return new LightItem(node);
            case PLUG:
                return new PlugItem(node);
            case VENTILATION:
                return new VentilationItem(node);
            case DOOR:
                return new DoorItem(node);
            case WINDOW:
                return new WindowItem(node);
            case MULTISENSOR:
                return new CapabilityItem(node);
            case PULSE:
                return new PulseItem(node);
            case LOCKABLE_BLIND:
                return new LockableBlindsItem(node);
            default:
                // Unknown types give null, and addChildren then leaves the node out.
                return null;
        }
    }

    // With two columns, items in the first column open their seek bars to the right, others to the left
    public static Side getLayoutSide(Context context, CommandsAdapter adapter, int pos) {
        int columns = context.getResources().getInteger(StringResIds.COLUMN_COUNT);
        // Any column count other than two, including one, opens to the right.
        if (columns != 2) {
            return Side.RIGHT;
        }

        boolean isFirst = isFirstColumn(pos, adapter);
        return isFirst ? Side.RIGHT : Side.LEFT;
    }

    public static boolean isFirstColumn(int pos, CommandsAdapter adapter) {
        GridLayoutManager layoutManager = adapter.getGridLayoutManager();
        // The span index within the row at the current span count. Example: if every item spans
        // one of two columns, position 3 gets index 1, so it is not first and opens LEFT.
        int col = layoutManager.getSpanSizeLookup().getSpanIndex(pos, layoutManager.getSpanCount());
        return col == 0;
    }

}
