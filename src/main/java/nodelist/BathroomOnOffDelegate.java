/*
 * Builds and fills rows for bathroom on/off nodes, showing the node name and the button's state.
 * When the hosting adapter is a TemperatureAdapter, the button is also tied to that adapter's
 * listener and its valve animation is switched on. In any other adapter this binder does neither.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewBathroomOnOffButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.ui.temperature.TemperatureAdapter;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class BathroomOnOffDelegate extends TreeNodeBinder<BathroomOnOffDelegate.BathroomOnOffViewHolder> {

    @Override
    public int layoutId() {
        return IdResIds.h2;
    }

    public class BathroomOnOffViewHolder extends Holder {
        NewBathroomOnOffButton button;
        TextView nameView;

        public BathroomOnOffViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.H);
            nameView = itemView.findViewById(ResourceIds.O5);
            // The listener is attached once per holder, not on each bind.
            button.setListener(this::onToggle);
        }

        // toggling has no effect here
        private void onToggle(boolean on) {
        }
    }

    @Override
    public void bindTreeNode(@NonNull BathroomOnOffViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for BathroomOnOffItem rows; any other item type throws
        // ClassCastException.
        Node node = ((BathroomOnOffItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
        // The instanceof check keeps the cast below from failing. Rows drawn by a plain
        // TreeAdapter skip both the listener sync and the valve animation.
        if (adapter instanceof TemperatureAdapter) {
            holder.button.setTemperatureRegulatorsListAnimationSync(((TemperatureAdapter) adapter).getListener());
            holder.button.setValveAnimating(true);
        }
    }

    @NonNull
    @Override
    public BathroomOnOffViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new BathroomOnOffViewHolder(layout);
    }
}
