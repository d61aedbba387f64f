/*
 * Binds door rows: the holder looks up an on/off button once, and each bind passes the row's node
 * to it. Unlike the light and plug binders, no listener is attached here, so this code logs
 * nothing for doors and keeps no expand state.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.OnOffButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class DoorAdapter extends TreeNodeBinder {

    public class DoorHolder extends TreeNodeBinder.Holder {
        public OnOffButton button;

        public DoorHolder(View itemView) {
            super(itemView);
            button = (OnOffButton)itemView.findViewById(ResourceIds.DOOR_BUTTON);
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.DOOR_TYPE;
    }

    @Override
    public DoorHolder createViewHolder(View adapterLayout, View parent) {
        return new DoorHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        DoorHolder windowHolder = (DoorHolder) holder;
        bindNode(windowHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(DoorHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        // Assumes the tree node holds a NodeItem subclass such as DoorItem.
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // Binds only under a CommandsAdapter; otherwise a recycled button keeps its previous node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindOnOff(holder, position, itemsAdapter, node);
        }
    }

    private void bindOnOff(DoorHolder holder, int position, TreeAdapter adapter, Node node) {
        // All display of the door's state is left to the button.
        holder.button.updateNode(node);
    }

}
