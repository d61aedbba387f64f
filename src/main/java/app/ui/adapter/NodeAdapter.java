/*
 * Shows a filtered list of nodes and picks a row view by node type. setNodes clears the adapter
 * and keeps only the entry with id Integer.MAX_VALUE plus the temperature and heating types.
 * getItemViewType maps each item to a number from 0 to 5. getView uses that number to reuse a
 * recycled view of the matching class or build a new one, then refreshes it from the node.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeType;
import ch.dalranex.esmartlive.oldui.gui.nodes.HolidayModeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.PlugNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.TemperatureNodeView;
import ch.dalranex.esmartlive.oldui.gui.nodes.ThermostatNodeView;

import java.util.List;

/**
 * Node {@link android.widget.ArrayAdapter} that lists temperature and heating nodes, each with a
 * row view matching its node type.
 */
public class NodeAdapter extends ArrayAdapter {
    /**
     * Kept for building row views in getView.
     */
    private Context context;

    /**
     * Creates an empty node list.
     */
    public NodeAdapter(Context context) {
        // The layout id goes to the superclass, but getView never inflates it; every row is a
        // custom view.
        super(context, android.R.layout.simple_list_item_1);
        this.context = context;
    }

    /**
     * Replaces the displayed nodes, keeping only the special entry with id
     * {@code Integer.MAX_VALUE} and temperature or heating nodes.
     */
    public void setNodes(List nodes) {
        // Clearing first means a null list leaves the adapter empty instead of keeping the old
        // rows.
        clear();
        if (nodes != null) {
            // Unchecked cast: an element that is not a Node throws ClassCastException during
            // iteration.
            for (Node node : (List<Node>) nodes) {
                // HEAT_COOL passes this filter but has no case in getItemViewType, so such a node
                // falls through to type 3 and is shown as a TemperatureNodeView.
                if (node.getId() == Integer.MAX_VALUE
                        || NodeType.TEMPERATURE == node.getType()
                        || NodeType.HEATING == node.getType()
                        || NodeType.HEATING_COOLING == node.getType()
                        || NodeType.HEAT_COOL == node.getType()
                        || NodeType.BATH_ROOM_HEATING == node.getType()
                        ) {
                    add(node);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Maps the node at the given position to its row view type.
     */
    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so the special id wins over any type: a TEMPERATURE node with
        // id Integer.MAX_VALUE gets 5, not 0.
        Node node = (Node) getItem(position);
        if (node != null) {
            if (node.getId() == Integer.MAX_VALUE) {
                return 5;
            }

            if (NodeType.TEMPERATURE == node.getType()) {
                return 0;
            }

            if (NodeType.HEATING == node.getType()) {
                return 1;
            }

            if (NodeType.HEATING_COOLING == node.getType()) {
                return 2;
            }

            if (NodeType.BATH_ROOM_HEATING == node.getType()) {
                return 4;
            }
        }

        // Reached for a null item and for any type not matched above, including HEAT_COOL.
        return 3;
    }

    /**
     * Creates or reuses the row view for the node's view type.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Types 0, 1 and 2 all use ThermostatNodeView, so a recycled view from one is reused for
        // the others; the instanceof checks replace a recycled view of the wrong class.
        switch (getItemViewType(position)) {
            case 0: //Temperature
                if (view != null && view instanceof ThermostatNodeView) {
                    ((ThermostatNodeView) view).updateNode((Node) getItem(position));
                } else {
                    view = new ThermostatNodeView(context, (Node) getItem(position), viewGroup);
                    ((ThermostatNodeView) view).updateNode((Node) getItem(position));
                }
                break;
            case 1: //Heating
            case 2: //Heating Cooling
                if (view != null && view instanceof ThermostatNodeView) {
                    ((ThermostatNodeView) view).updateNode((Node) getItem(position));
                } else {
                    view = new ThermostatNodeView(context, (Node) getItem(position), viewGroup);
                    ((ThermostatNodeView) view).updateNode((Node) getItem(position));
                }
                break;
            case 4: //Bathroom heating
                if (view != null && view instanceof PlugNodeView) {
                    ((PlugNodeView) view).updateNode((Node) getItem(position));
                } else {
                    view = new PlugNodeView(context, (Node) getItem(position), viewGroup);
                    ((PlugNodeView) view).updateNode((Node) getItem(position));
                }
                break;
            // The default label also catches any unexpected number; placing it before case 5 does
            // not change which case matches.
            case 3: //Other node types
            default:
                if (view != null && view instanceof TemperatureNodeView) {
                    ((TemperatureNodeView) view).updateNode((Node) getItem(position));
                } else {
                    view = new TemperatureNodeView(context, (Node) getItem(position), viewGroup);
                    ((TemperatureNodeView) view).updateNode((Node) getItem(position));
                }
                break;
            // HolidayModeView is built without the node and refreshed through updateState instead
            // of updateNode.
            case 5: //Special entry with id Integer.MAX_VALUE
                if (view != null && view instanceof HolidayModeView) {
                    ((HolidayModeView) view).updateState();
                } else {
                    view = new HolidayModeView(context, viewGroup);
                    ((HolidayModeView) view).updateState();
                }
                break;
        }

        return view;
    }

    /**
     * Must exceed the highest value getItemViewType returns, which is 5, because list views file
     * recycled views by type.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }
}
