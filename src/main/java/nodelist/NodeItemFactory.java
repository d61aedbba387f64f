/*
 * Turns model nodes into tree rows and supplies the binders that draw them. createItems asks
 * createItem for an item class that matches each node's type, drops nodes of any other type, and
 * wraps each kept item in an expanded TreeNode. createDelegates returns one binder for each of the
 * nine item classes, and each binder's layoutId() equals its item's getViewType().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.scene.tree.TreeNode;
import app.scene.tree.TreeNodeBinder;
import app.adapter.AdapterItem;

public abstract class NodeItemFactory {

    public static List<TreeNode> createItems(ArrayList<Node> list) {
        // The list is sized to the input because each node yields at most one row. A null list
        // throws here.
        List<TreeNode> result = new ArrayList<>(list.size());
        for (Node node : list) {
            BaseNodeItem item = createItem(node);
            // A null item means the node's type has no row, so that node is skipped. For example,
            // 5 nodes with one unhandled type give 4 rows.
            if (item != null) {
                TreeNode wrapper = new TreeNode(item);
                // Every row starts expanded.
                wrapper.getExpansion().expand();
                result.add(wrapper);
            }
        }
        return result;
    }

    public static List<TreeNodeBinder<?>> createDelegates() {
        // Arrays.asList returns a fixed-size list, so add or remove on the result throws. Any new
        // row type needs its binder listed here and its case added in createItem.
        return Arrays.asList(new TemperatureDelegate(), new HeatingDelegate(), new HeatingCoolingDelegate(),
                new HeatCoolDelegate(), new HolidayModeDelegate(), new BathroomHeatingDelegate(), new BathroomRegulationDelegate(),
                new BathroomOnOffDelegate(), new BathroomUnregulatedDelegate());
    }

    private static BaseNodeItem createItem(Node node) {
        // getType() must not return null, because switching on a null enum throws
        // NullPointerException.
        switch (node.getType()) {
            case TEMPERATURE:
                return new TemperatureItem(node);
            case HEATING:
                return new HeatingItem(node);
            case HEATING_COOLING:
                return new HeatingCoolingItem(node);
            case HEAT_COOL:
                return new HeatCoolItem(node);
            case TEMPERATURE_HOLIDAY_MODE:
                return new HolidayModeItem(node);
            case BATH_ROOM_HEATING:
                return new BathroomHeatingItem(node);
            case BATH_ROOM_REGULATION:
                return new BathroomRegulationItem(node);
            case BATH_ROOM_ON_OFF:
                return new BathroomOnOffItem(node);
            case BATH_ROOM_UNREGULATED:
                return new BathroomUnregulatedItem(node);
            default:
                return null;
        }
    }

}
