/*
 * Builds and fills rows for bathroom regulation nodes. Each row shows the node name and a
 * regulation button that is updated from the node on every bind. Unlike the on/off and unregulated
 * rows, no adapter listener or animation is set here.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewBathroomRegulationButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class BathroomRegulationDelegate extends TreeNodeBinder<BathroomRegulationDelegate.BathroomRegulationViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.i2;
    }

    public class BathroomRegulationViewHolder extends Holder {
        NewBathroomRegulationButton button;
        TextView nameView;

        public BathroomRegulationViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.I);
            // The tablet's control mode is applied once, when the holder is built. This binder
            // does not set it again on bind, so each holder keeps the mode it read at creation.
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
            nameView = itemView.findViewById(ResourceIds.O5);
        }

    }

    @Override
    public void bindTreeNode(@NonNull BathroomRegulationViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for BathroomRegulationItem rows; any other item type throws
        // ClassCastException.
        Node node = ((BathroomRegulationItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
    }

    @NonNull
    @Override
    public BathroomRegulationViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new BathroomRegulationViewHolder(layout);
    }
}
