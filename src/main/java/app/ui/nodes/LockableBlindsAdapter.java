/*
 * Binds lockable blinds rows. The static holder finds the lockable blinds button once and maps its
 * four callbacks (touch release, move, step, stop) to logged blinds commands. Each bind passes the
 * node to the button and shows its seek bars only on the CommandsAdapter's selected row. The
 * expand control flips that single selected position, so opening one row closes any other.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.LockableBlindsButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class LockableBlindsAdapter extends TreeNodeBinder {

    @Override
    public int layoutId() {
        return IdResIds.LOCKABLE_BLINDS_TYPE;
    }

    @Override
    public LockableBlindsHolder createViewHolder(View adapterLayout, View parent) {
        return new LockableBlindsHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        LockableBlindsHolder blindsHolder = (LockableBlindsHolder) holder;
        bindNode(blindsHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(LockableBlindsHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // instanceof is false for null, so a null adapter also skips binding; a reused button then
        // keeps its old node.
        if (itemsAdapter instanceof CommandsAdapter) {
            bindLockableBlinds(holder, position, itemsAdapter, node);
        }
    }

    private void bindLockableBlinds(LockableBlindsHolder holder, final int position, final TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
        CommandsAdapter adapter1 = (CommandsAdapter) adapter;

        // Only one row can match at a time; the -1 stored after a collapse matches none.
        final boolean selected = position == adapter1.getSelectedPosition();

        holder.button.setSeekBarsLayoutPosition(NodeTreeBuilder.getLayoutSide(holder.itemView.getContext(), (CommandsAdapter) adapter, position));

        if (selected) {
            holder.button.showSeekBars();
        } else {
            holder.button.hideSeekBars();
        }

        // Rebuilt on each bind because position and selected are captured by value.
        holder.button.setExpandedListener(() -> collapseOrExpand(adapter, selected, position));
    }

    // Collapses the selected item, or makes this position the selected one
    private static void collapseOrExpand(TreeAdapter adapter, boolean selected, int position) {
        ((CommandsAdapter) adapter).setSelectedPosition(selected ? -1 : position);
        // Example: with row 1 open, tapping 1 stores -1, and tapping 6 stores 6. The refresh
        // follows so rows can rebind and replace listeners that still hold the old flag.
        adapter.refresh();
    }

    /**
     * A static nested class, unlike the other binders' holders, so it keeps no reference to a
     * binder instance.
     */
    public static class LockableBlindsHolder extends TreeNodeBinder.Holder {
        public LockableBlindsButton button;

        public LockableBlindsHolder(View itemView) {
            super(itemView);
            // The generic return type of findViewById infers the button type, so no cast is
            // written.
            button = itemView.findViewById(ResourceIds.LOCKABLE_BLINDS_BUTTON);
            button.setListener(new LockableBlindsButton.BlindsListener() {
                @Override
                public void onTouchReleased() {
                    ESmartLiveApplication.getServiceController().logBlindsCommand("slider");
                }

                @Override
                public void onMoveRequested(boolean stepUp) {
                    ESmartLiveApplication.getServiceController().logBlindsCommand(stepUp ? "up" : "down");
                }

                @Override
                public void onStepRequested(boolean close) {
                    ESmartLiveApplication.getServiceController().logBlindsCommand(close ? "step_down" : "step_up");
                }

                @Override
                public void onStopRequested() {
                    ESmartLiveApplication.getServiceController().logBlindsCommand("stop_blind");
                }
            });
        }
    }
}
