/*
 * Binds a tree row that shows a pulse button for a node. The tree calls bindTreeNode, which casts
 * the holder to PulseViewHolder and the item's payload to NodeItem. It then passes the Node to the
 * button, but only when the child adapter is a CommandsAdapter. Each holder, when it is built,
 * looks up the button in its container view and wires its click to log a pulse command through the
 * application's service controller.
 */
package app.ui.nodes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nodes.CommandsAdapter;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;
import app.scene.tree.TreeAdapter;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.PulseButton;

public class PulseActionAdapter extends TreeNodeBinder {

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode item, TreeAdapter child) {
        // The cast holds only for holders made by this binder's createViewHolder; any other holder
        // type throws ClassCastException.
        bindPulseItem((PulseViewHolder) holder, position, item, child);
    }

    @Override
    public int layoutId() {
        return IdResIds.pulseActionLayout;
    }

    @Override
    public PulseViewHolder createViewHolder(View container, View view) {
        // The holder is built from the container alone; the second view argument is not read here.
        return new PulseViewHolder(container);
    }

    private void bindNode(PulseViewHolder holder, int position, TreeAdapter child, Node node) {
        holder.pulseButton.updateNode(node);
    }

    public void bindPulseItem(PulseViewHolder holder, int position, TreeNode itemWrapper, TreeAdapter child) {

        // The item's payload must be a NodeItem or this cast throws. When child is null or is
        // another adapter type, the button is not updated and keeps whatever node a recycled
        // holder was last bound to.
        Node node = ((NodeItem) itemWrapper.getItem()).getNode();
        if (child != null && child instanceof CommandsAdapter) {
            bindNode(holder, position, child, node);
        }
    }

    public class PulseViewHolder extends TreeNodeBinder.Holder {

        public PulseButton pulseButton;

        public PulseViewHolder(View container) {
            super(container);
            pulseButton = container.findViewById(ResourceIds.pulseButton);
            // The listener is set once per holder and does not read the bound node, so every click
            // logs the same command no matter which row it came from.
            pulseButton.setListener(this::onPulseClicked);
        }

        private void onPulseClicked() {
            ESmartLiveApplication.getServiceController().logPulseCommand();
        }
    }
}
