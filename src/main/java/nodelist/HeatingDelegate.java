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

import itemlist.ItemAdapter;
import itemlist.ItemDelegate;
import itemlist.ItemWrapper;

/**
 * Binds HEATING rows; must use the same view type as HeatingItem.
 */
public class HeatingDelegate extends ItemDelegate<HeatingDelegate.HeatingViewHolder, HeatingItem> {
    @Override
    public int getViewType() {
        return IdResIds.l2;
    }

    public class HeatingViewHolder extends ItemViewHolder {
        NewHeatingButton button;
        TextView nameView;

        public HeatingViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.F1);
            // Mode is read once per holder; later config changes reach only new holders.
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
            nameView = itemView.findViewById(ResourceIds.G1);
        }

    }

    @Override
    public void bindItem(@NonNull HeatingViewHolder holder, int position, @NonNull ItemWrapper<HeatingItem> item, ItemAdapter adapter) {
        Node node = item.getItem().getNode();
        holder.nameView.setText(node.getName());
        holder.button.setNodeAndRefreshView(node);
        // Animation sync and valve animation apply only under a TemperatureAdapter; other adapters
        // skip both calls.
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
