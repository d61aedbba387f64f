/*
 * Binds plug rows to an on/off button: the holder attaches a listener once that sends "on" or
 * "off" to the service controller's plug log, and each bind hands the button the row's node. No
 * selection or expand state is involved.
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

public class PlugAdapter extends TreeNodeBinder {

    public class PlugHolder extends TreeNodeBinder.Holder {
        public OnOffButton button;

        public PlugHolder(View itemView) {
            super(itemView);
            button = (OnOffButton)itemView.findViewById(ResourceIds.PLUG_BUTTON);
            // The holder's own method serves as the listener, so it needs no reference to the
            // bound node and stays valid across rebinds.
            button.setListener(this::onSwitchChanged);
        }

        private void onSwitchChanged(boolean isChecked) {
            ESmartLiveApplication.getServiceController().logPlugCommand(isChecked ? "on" : "off");
        }
    }

    @Override
    public int layoutId() {
        return IdResIds.PLUG_TYPE;
    }

    @Override
    public PlugHolder createViewHolder(View adapterLayout, View parent) {
        return new PlugHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        PlugHolder lightHolder = (PlugHolder) holder;
        bindNode(lightHolder, position, treeNode, itemsAdapter);
    }

    public void bindNode(PlugHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        // The tree node must hold a NodeItem such as PlugItem.
        NodeItem item = (NodeItem) treeNode.getItem();
        Node node = item.getNode();
        // Binding happens only under a CommandsAdapter; elsewhere a recycled button keeps its
        // former node.
        if (itemsAdapter != null && itemsAdapter instanceof CommandsAdapter) {
            bindOnOff(holder, position, itemsAdapter, node);
        }
    }

    private void bindOnOff(PlugHolder holder, int position, TreeAdapter adapter, Node node) {
        holder.button.updateNode(node);
    }

}
