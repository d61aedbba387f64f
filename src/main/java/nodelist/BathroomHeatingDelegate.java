/*
 * Builds and fills list rows for bathroom-heating nodes. createViewHolder wraps an inflated row,
 * and bindTreeNode copies the node's name and state into it. Turning the row's button on or off
 * reports "on" or "off" to the service controller; this code does not change the node itself.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewBathroomButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class BathroomHeatingDelegate extends TreeNodeBinder<BathroomHeatingDelegate.BathroomHeatingViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.g2;
    }

    public class BathroomHeatingViewHolder extends Holder {
        NewBathroomButton button;
        TextView nameView;

        public BathroomHeatingViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.G);
            nameView = itemView.findViewById(ResourceIds.O5);
            // The listener is registered once, when the holder is built, rather than on every
            // bind.
            button.setListener(this::onToggle);
        }

        private void onToggle(boolean on) {
            ESmartLiveApplication.getServiceController().logBathroomTemperature(on? "on" : "off");
        }
    }

    @Override
    public void bindTreeNode(@NonNull BathroomHeatingViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only while this binder receives BathroomHeatingItem rows; any other item
        // type throws ClassCastException.
        Node node = ((BathroomHeatingItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
    }

    @NonNull
    @Override
    public BathroomHeatingViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new BathroomHeatingViewHolder(layout);
    }
}
