/*
 * Binds light rows to an on/off button: the holder wires a listener that logs each switch change,
 * and each bind passes the node to the button. There is no expand state, so the adapter's
 * selection is never read.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.OnOffButton;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class LightAdapter extends TreeNodeBinder {

    public class LightHolder extends TreeNodeBinder.Holder {
        public OnOffButton button;

        public LightHolder(View itemView) {
            super(itemView);
            button = (OnOffButton)itemView.findViewById(ResourceIds.LIGHT_BUTTON);
            // A method reference to the holder's own method, attached once, so it keeps working
            // after the holder is rebound to another node.
            button.setListener(this::onSwitchChanged);
        }

        private void onSwitchChanged(boolean isChecked) {
            ESmartLiveApplication.getServiceController().logLightCommand(isChecked ? "on" : "off");
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.LIGHT_TYPE;
    }

    @Override
    public LightHolder createViewHolder(View adapterLayout, View parent) {
        return new LightHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        LightHolder lightHolder = (LightHolder) holder;
        bindNode(lightHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(LightHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        // The cast assumes the tree node holds a NodeItem.
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // Under any other adapter type the row is skipped, and a reused button keeps its former
        // node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindOnOff(holder, position, itemsAdapter, node);
        }
    }

    private void bindOnOff(LightHolder holder, int position, TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
    }

}
