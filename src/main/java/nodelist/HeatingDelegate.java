/*
 * Builds and fills rows for heating nodes: the node name plus a heating button updated from the
 * node on every bind. The control mode comes from TabletConfig when the holder is built. Inside a
 * TemperatureAdapter the button is also tied to the adapter's listener and its valve animation is
 * switched on.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewHeatingButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.ui.temperature.TemperatureAdapter;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class HeatingDelegate extends TreeNodeBinder<HeatingDelegate.HeatingViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.l2;
    }

    public class HeatingViewHolder extends Holder {
        NewHeatingButton button;
        TextView nameView;

        public HeatingViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.F1);
            // The mode is read once per holder, so this binder does not pass a later config change
            // to holders that already exist.
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
            nameView = itemView.findViewById(ResourceIds.G1);
        }

    }

    @Override
    public void bindTreeNode(@NonNull HeatingViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for HeatingItem rows; any other item type throws ClassCastException.
        Node node = ((HeatingItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
        // The instanceof check guards the cast. Rows shown by any other adapter get no listener
        // and no valve animation from this binder.
        if (adapter instanceof TemperatureAdapter) {
            holder.button.setTemperatureRegulatorsListAnimationSync(((TemperatureAdapter) adapter).getListener());
            holder.button.setValveAnimating(true);
        }
    }

    @NonNull
    @Override
    public HeatingViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new HeatingViewHolder(layout);
    }
}
