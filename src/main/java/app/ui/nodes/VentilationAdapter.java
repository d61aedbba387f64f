/*
 * Binds ventilation rows: the holder finds the ventilation button once and logs slider changes and
 * auto/manual mode choices through the service controller. Each bind gives the button its node and
 * shows the seek bar only on the selected row. The selected row is the single position stored in
 * the CommandsAdapter, and the button's expand control toggles it.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.NewVentilationButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class VentilationAdapter extends TreeNodeBinder {

    /**
     * Both callbacks are wired in the constructor, so they outlive rebinding; only the node, side
     * and expansion are reset per bind.
     */
    public class VentilationHolder extends TreeNodeBinder.Holder {
        public NewVentilationButton button;

        public VentilationHolder(View itemView) {
            super(itemView);
            button = (NewVentilationButton)itemView.findViewById(ResourceIds.VENTILATION_BUTTON);
            button.setListener(new NewVentilationButton.VentilationListener() {
                @Override
                public void onStateChanged() {
                    ESmartLiveApplication.getServiceController().logVentilationCommand("slider");
                }

                @Override
                public void onModeSelected(boolean selectAuto) {
                    ESmartLiveApplication.getServiceController().logVentilationCommand(selectAuto ? "auto" : "manual");
                }
            });
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.VENTILATION_TYPE;
    }

    @Override
    public VentilationHolder createViewHolder(View adapterLayout, View parent) {
        return new VentilationHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        VentilationHolder ventilationHolder = (VentilationHolder) holder;
        bindNode(ventilationHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(VentilationHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // The seek bar state depends on CommandsAdapter, so with any other adapter the row is not
        // bound and keeps stale content.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindVentilation(holder, position, itemsAdapter, node);
        }
    }

    private void bindVentilation(VentilationHolder holder, final int position, final TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
        CommandsAdapter adapter1 = (CommandsAdapter) adapter;

        final boolean selected = position == adapter1.getSelectedPosition();

        // The side is recomputed on every bind because the same holder may be reused in the other
        // column.
        holder.button.setSeekBarsLayoutPosition(NodeTreeBuilder.getLayoutSide(holder.itemView.getContext(), (CommandsAdapter) adapter, position));

        if (selected) {
            holder.button.showSeekBar();
        } else {
            holder.button.hideSeekBar();
        }

        // A new lambda per bind, capturing this row's position and its selected state at bind
        // time.
        holder.button.setExpandedListener(() -> collapseOrExpand(adapter, selected, position));
    }

    // Collapses the selected item, or makes this position the selected one
    private static void collapseOrExpand(TreeAdapter adapter, boolean selected, int position) {
        ((CommandsAdapter) adapter).setSelectedPosition(selected ? -1 : position);
        // Example: if row 0 is open, tapping 0 stores -1 and no row matches; tapping 7 stores 7
        // and row 0 closes. The refresh follows so rows can rebind with fresh flags.
        adapter.refresh();
    }
}
