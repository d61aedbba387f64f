/*
 * Binds window rows: the holder looks up an on/off button once, and every bind passes it the row's
 * node. No listener, logging or expand handling is set up, so the row's content comes only from
 * the node handed to the button.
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

public class WindowAdapter extends TreeNodeBinder {

    public class WindowHolder extends TreeNodeBinder.Holder {
        public OnOffButton button;

        public WindowHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused across binds.
            button = (OnOffButton)itemView.findViewById(ResourceIds.WINDOW_BUTTON);
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.WINDOW_TYPE;
    }

    @Override
    public WindowHolder createViewHolder(View adapterLayout, View parent) {
        return new WindowHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        WindowHolder windowHolder = (WindowHolder) holder;
        bindNode(windowHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(WindowHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        // The cast expects a NodeItem, as WindowItem is.
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // Skipped unless the adapter is a CommandsAdapter; when skipped, a recycled button still
        // holds its previous node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindOnOff(holder, position, itemsAdapter, node);
        }
    }

    private void bindOnOff(WindowHolder holder, int position, TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
    }

}
