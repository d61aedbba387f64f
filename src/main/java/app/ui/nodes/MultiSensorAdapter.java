/*
 * Binds multisensor rows, a view type that CapabilityItem also reports through the shared
 * MULTISENSOR_TYPE id. The holder finds the sensor button once, and each bind passes the row's
 * node to it. No listener or expand state is set up here, so binding consists only of handing the
 * node over.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.NewMultiSensorButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class MultiSensorAdapter extends TreeNodeBinder {

    public class MultiSensorHolder extends TreeNodeBinder.Holder {
        public NewMultiSensorButton button;

        public MultiSensorHolder(View itemView) {
            super(itemView);
            button = (NewMultiSensorButton) itemView.findViewById(ResourceIds.MULTISENSOR_BUTTON);
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.MULTISENSOR_TYPE;
    }

    @Override
    public MultiSensorHolder createViewHolder(View adapterLayout, View parent) {
        return new MultiSensorHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        MultiSensorHolder lightHolder = (MultiSensorHolder) holder;
        bindNode(lightHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(MultiSensorHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        // Both CapabilityItem and any other NodeItem pass this cast, and the node is read through
        // NodeItem.getNode.
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // Nothing is bound without a CommandsAdapter; a reused button then shows its old node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindMultiSensor(holder, position, itemsAdapter, node);
        }
    }

    private void bindMultiSensor(MultiSensorHolder holder, int position, TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
    }

}
