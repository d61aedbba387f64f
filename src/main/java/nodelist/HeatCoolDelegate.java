/*
 * Builds and fills rows for heat/cool nodes. Each row has a single button and no separate name
 * label; on each bind the button is handed the node and redraws itself.
 */
package nodelist;

import android.view.View;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewHeatCoolButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class HeatCoolDelegate extends TreeNodeBinder<HeatCoolDelegate.HeatCoolViewHolder> {
    @Override
    public int layoutId() {
        return IdResIds.k2;
    }

    public class HeatCoolViewHolder extends Holder {
        NewHeatCoolButton button;

        public HeatCoolViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.C1);
            // The tablet's control mode is read once per holder, at creation, and is not set again
            // on bind.
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
        }
    }

    @Override
    public void bindTreeNode(@NonNull HeatCoolViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for HeatCoolItem rows; any other item type throws
        // ClassCastException.
        Node node = ((HeatCoolItem) item.getItem()).getNode();
        holder.button.setNodeAndRefreshView(node);
    }

    @NonNull
    @Override
    public HeatCoolViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new HeatCoolViewHolder(layout);
    }
}
