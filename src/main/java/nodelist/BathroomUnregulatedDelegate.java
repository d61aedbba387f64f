/*
 * Builds and fills rows for unregulated bathroom nodes, showing the name and a button updated from
 * the node. The button always uses NORMAL control mode. Inside a TemperatureAdapter it is also
 * tied to the adapter's listener and its valve animation is switched on; elsewhere this binder
 * sets neither.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewBathroomUnregulatedButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.ui.temperature.TemperatureAdapter;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class BathroomUnregulatedDelegate extends TreeNodeBinder<BathroomUnregulatedDelegate.BathroomUnregulatedViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.j2;
    }

    public class BathroomUnregulatedViewHolder extends Holder {
        NewBathroomUnregulatedButton button;
        TextView nameView;

        public BathroomUnregulatedViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.J);
            // Uses the fixed NORMAL mode, not TabletConfig's mode as the regulation and heating
            // rows do, so the tablet setting has no effect on these rows.
            button.setTemperatureControlMode(TemperatureControlMode.NORMAL);
            nameView = itemView.findViewById(ResourceIds.O5);
        }

    }

    @Override
    public void bindTreeNode(@NonNull BathroomUnregulatedViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for BathroomUnregulatedItem rows; any other item type throws
        // ClassCastException.
        Node node = ((BathroomUnregulatedItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
        // Only a TemperatureAdapter supplies the listener. The instanceof check keeps the cast
        // from failing when the row sits in another adapter.
        if (adapter instanceof TemperatureAdapter) {
            holder.button.setTemperatureRegulatorsListAnimationSync(((TemperatureAdapter) adapter).getListener());
            holder.button.setValveAnimating(true);
        }
    }

    @NonNull
    @Override
    public BathroomUnregulatedViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new BathroomUnregulatedViewHolder(layout);
    }
}
