package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewTemperatureButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import itemlist.ItemAdapter;
import itemlist.ItemDelegate;
import itemlist.ItemWrapper;

/**
 * Binds TEMPERATURE rows; must use the same view type as TemperatureItem.
 */
public class TemperatureDelegate extends ItemDelegate<TemperatureDelegate.TemperatureViewHolder, TemperatureItem> {
    @Override
    public int getViewType() {
        return IdResIds.o2;
    }

    public class TemperatureViewHolder extends ItemViewHolder {
        NewTemperatureButton button;
        TextView nameView;

        public TemperatureViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.N5);
            // Mode is read once per holder, so later config changes reach only new holders.
            button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
            nameView = itemView.findViewById(ResourceIds.O5);
        }

    }

    @Override
    public void bindItem(@NonNull TemperatureViewHolder holder, int position, @NonNull ItemWrapper<TemperatureItem> item, ItemAdapter adapter) {
        Node node = item.getItem().getNode();
        holder.nameView.setText(node.getName());
        holder.button.setNodeAndRefreshView(node);
    }

    @NonNull
    @Override
    public TemperatureViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new TemperatureViewHolder(layout);
    }
}
