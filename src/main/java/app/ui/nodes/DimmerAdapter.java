/*
 * Binds dimmer rows: each holder finds its dimmer button once and logs slider releases and on/off
 * changes through the service controller, and each bind hands the node to the button and shows its
 * slider only on the selected row. Selection lives in the CommandsAdapter as one position, so
 * expanding one dimmer collapses whichever row was open before.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.NewLightDimmerButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class DimmerAdapter extends TreeNodeBinder {

    /**
     * The holder keeps its logging listener for its whole life; binding only refreshes the node
     * and the slider state.
     */
    public class DimmerHolder extends TreeNodeBinder.Holder {
        public NewLightDimmerButton button;

        public DimmerHolder(View itemView) {
            super(itemView);
            button = (NewLightDimmerButton)itemView.findViewById(ResourceIds.DIMMER_BUTTON);
            button.setListener(new NewLightDimmerButton.DimmerButtonListener() {
                @Override
                public void onFinished() {
                    ESmartLiveApplication.getServiceController().logLightDimmerCommand("slider");
                }

                @Override
                public void onClosedChanged(boolean closed) {
                    ESmartLiveApplication.getServiceController().logLightDimmerCommand(closed ? "on" : "off");
                }
            });
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.DIMMER_TYPE;
    }

    @Override
    public DimmerHolder createViewHolder(View adapterLayout, View parent) {
        return new DimmerHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        DimmerHolder lightHolder = (DimmerHolder) holder;
        bindNode(lightHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(DimmerHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // A non-CommandsAdapter adapter leaves the row unbound, so a reused view still shows the
        // previous node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindDimmer(holder, position, itemsAdapter, node);
        }
    }

    private void bindDimmer(DimmerHolder holder, final int position, final TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
        CommandsAdapter adapter1 = (CommandsAdapter) adapter;

        final boolean selected = position == adapter1.getSelectedPosition();

        // The side comes from the row's grid column; see getLayoutSide.
        holder.button.setSeekBarsLayoutPosition(NodeTreeBuilder.getLayoutSide(holder.itemView.getContext(), (CommandsAdapter) adapter, position));

        if (selected) {
            holder.button.showSlider();
        } else {
            holder.button.hideSlider();
        }

        // Set anew on each bind because the lambda captures the position and the current selected
        // flag.
        holder.button.setExpandedListener(() -> collapseOrExpand(adapter, selected, position));
    }

    // Collapses the selected item, or makes this position the selected one
    private static void collapseOrExpand(TreeAdapter adapter, boolean selected, int position) {
        ((CommandsAdapter) adapter).setSelectedPosition(selected ? -1 : position);
        // Example: with row 2 open, a tap on 2 stores -1, so no row matches; a tap on 4 stores 4.
        // The refresh lets rows rebind, which replaces listeners whose captured flag is now out of
        // date.
        adapter.refresh();
    }
}
