/*
 * Builds and fills rows for plain temperature nodes: the node name plus a temperature button
 * updated from the node on every bind. The button takes the tablet's control mode once, when the
 * holder is created. No adapter listener or animation is set for these rows.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewTemperatureButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class TemperatureDelegate extends TreeNodeBinder<TemperatureDelegate.TemperatureViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.o2;
    }

    public class TemperatureViewHolder extends Holder {
        NewTemperatureButton button;
        TextView nameView;

        public TemperatureViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.N5);
            // The mode is applied only here, not on bind, so an existing holder keeps the mode it
            // read when it was built.
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
            nameView = itemView.findViewById(ResourceIds.O5);
        }

    }

    @Override
    public void bindTreeNode(@NonNull TemperatureViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for TemperatureItem rows; any other item type throws
        // ClassCastException.
        Node node = ((TemperatureItem) item.getItem()).getNode();
        holder.nameView.setText(node.getName());
        holder.button.updateNode(node);
    }

    @NonNull
    @Override
    public TemperatureViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new TemperatureViewHolder(layout);
    }
}
