package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.NewMultiSensorButton;

import treeview.ItemAdapter;
import treeview.ItemsAdapter;
import treeview.TreeNode;

/**
 * Binds MULTISENSOR_TYPE leaves, which CapabilityItem produces. There is no selection or
 * expansion.
 */
public class MultiSensorAdapter extends ItemAdapter {

    public class MultiSensorHolder extends ItemAdapter.ItemHolder {
        public NewMultiSensorButton button;

        public MultiSensorHolder(View itemView) {
            super(itemView);
            // No listener is attached, so nothing is logged for sensor rows.
            button = (NewMultiSensorButton) itemView.findViewById(ResourceIds.MULTISENSOR_BUTTON);
        }
    }

    @Override
    public int getViewType() {
        return IdResIds.MULTISENSOR_TYPE;
    }

    @Override
    public MultiSensorHolder onCreateViewHolder(View adapterLayout, View parent) {
        return new MultiSensorHolder(adapterLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, ItemsAdapter itemsAdapter) {
        MultiSensorHolder lightHolder = (MultiSensorHolder) holder;
        bindNode(lightHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(MultiSensorHolder holder, int position, TreeNode treeNode, ItemsAdapter itemsAdapter) {
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // The sensor button is updated only under a CommandsAdapter. Otherwise it keeps its
        // previous node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindMultiSensor(holder, position, itemsAdapter, node);
        }
    }

    /**
     * Only the node is used. The position and adapter are ignored.
     */
    private void bindMultiSensor(MultiSensorHolder holder, int position, ItemsAdapter adapter, Node node) {
        holder.button.updateNode(node);
    }

}
