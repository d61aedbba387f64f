package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.OnOffButton;

import treeview.ItemAdapter;
import treeview.ItemsAdapter;
import treeview.TreeNode;

/**
 * Binds DOOR leaves to an on/off button without selection or expansion.
 */
public class DoorAdapter extends ItemAdapter {

    public class DoorHolder extends ItemAdapter.ItemHolder {
        public OnOffButton button;

        public DoorHolder(View itemView) {
            super(itemView);
            // No listener is registered, so door taps are not logged here.
            button = (OnOffButton)itemView.findViewById(ResourceIds.DOOR_BUTTON);
        }
    }

    @Override
    public int getViewType() {
        return IdResIds.DOOR_TYPE;
    }

    @Override
    public DoorHolder onCreateViewHolder(View adapterLayout, View parent) {
        return new DoorHolder(adapterLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, ItemsAdapter itemsAdapter) {
        DoorHolder windowHolder = (DoorHolder) holder;
        bindNode(windowHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(DoorHolder holder, int position, TreeNode treeNode, ItemsAdapter itemsAdapter) {
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // If the adapter is not a CommandsAdapter, the recycled button keeps its previous node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindOnOff(holder, position, itemsAdapter, node);
        }
    }

    /**
     * Only the node is used. The position and adapter are ignored.
     */
    private void bindOnOff(DoorHolder holder, int position, ItemsAdapter adapter, Node node) {
        holder.button.updateNode(node);
    }

}
