/*
 * Binds blinds rows of the device tree: the holder looks up the blinds button once and attaches a
 * listener that logs slider and open/close actions to the service controller, and each bind passes
 * the node to the button and shows or hides its seek bars. The CommandsAdapter holds a single
 * selected position, so at most one row has its seek bars open, and the expand control toggles
 * that position.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.NewBlindsButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class BlindsAdapter extends TreeNodeBinder {

    /**
     * The listener is set once per holder, so it survives recycling; only the node and expand
     * state change per bind.
     */
    public class BlindsHolder extends TreeNodeBinder.Holder {
        public NewBlindsButton button;

        public BlindsHolder(View itemView) {
            super(itemView);
            button = (NewBlindsButton)itemView.findViewById(ResourceIds.BLINDS_BUTTON);
            button.setListener(new NewBlindsButton.BlindsButtonListener() {
                @Override
                public void onFinished() {
                    ESmartLiveApplication.getServiceController().logBlindsCommand("slider");
                }

                @Override
                public void onClosedChanged(boolean closed) {
                    ESmartLiveApplication.getServiceController().logBlindsCommand(closed ? "up" : "down");
                }
            });
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.BLINDS_TYPE;
    }

    @Override
    public BlindsHolder createViewHolder(View adapterLayout, View parent) {
        return new BlindsHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        BlindsHolder blindsHolder = (BlindsHolder) holder;
        bindNode(blindsHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(BlindsHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // Binding needs the CommandsAdapter's selection, so with any other adapter nothing is
        // bound and a recycled button keeps its old node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindBlinds(holder, position, itemsAdapter, node);
        }
    }

    private void bindBlinds(BlindsHolder holder, final int position, final TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
        CommandsAdapter adapter1 = (CommandsAdapter) adapter;

        final boolean selected = position == adapter1.getSelectedPosition();

        holder.button.setSeekBarsLayoutPosition(NodeTreeBuilder.getLayoutSide(holder.itemView.getContext(), (CommandsAdapter) adapter, position));

        if (selected) {
            holder.button.showSeekBars();
        } else {
            holder.button.hideSeekBars();
        }

        // Replaced on each bind because it captures this bind's position and selected flag.
        holder.button.setExpandedListener(() -> collapseOrExpand(adapter, selected, position));
    }

    // Collapses the selected item, or makes this position the selected one
    private static void collapseOrExpand(TreeAdapter adapter, boolean selected, int position) {
        ((CommandsAdapter) adapter).setSelectedPosition(selected ? -1 : position);
        // The captured flag goes stale once the selection changes, so the adapter is refreshed at
        // once. Example: with row 3 selected, tapping 3 stores -1, which no row matches; tapping
        // row 5 stores 5, which hides row 3's bars.
        adapter.refresh();
    }
}
