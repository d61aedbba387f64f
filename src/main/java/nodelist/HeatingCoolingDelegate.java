/*
 * Builds and fills rows for heating/cooling nodes, showing the node name and a button updated from
 * the node on each bind. The button takes the tablet's control mode when the holder is created.
 * Inside a TemperatureAdapter the button is also tied to the adapter's listener and its flame is
 * made visible.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.temperatures.HeatingCoolingButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.ui.temperature.TemperatureAdapter;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class HeatingCoolingDelegate extends TreeNodeBinder<HeatingCoolingDelegate.HeatingCoolingViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.m2;
    }

    public class HeatingCoolingViewHolder extends Holder {
        HeatingCoolingButton button;
        TextView nameView;

        public HeatingCoolingViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.H1);
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
            // This row type finds its label under a different view id from the bathroom and plain
            // temperature rows.
            nameView = itemView.findViewById(ResourceIds.G1);
        }

    }

    @Override
    public void bindTreeNode(@NonNull HeatingCoolingViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for HeatingCoolingItem rows; any other item type throws
        // ClassCastException.
        Node node = ((HeatingCoolingItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
        // Outside a TemperatureAdapter this binder sets neither the listener nor the flame, so
        // both stay as the button already had them.
        if (adapter instanceof TemperatureAdapter) {
            holder.button.setTemperatureRegulatorsListAnimationSync(((TemperatureAdapter) adapter).getListener());
            holder.button.setFlameVisible(true);
        }
    }

    @NonNull
    @Override
    public HeatingCoolingViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new HeatingCoolingViewHolder(layout);
    }
}
