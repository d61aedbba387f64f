package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewBathroomButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import itemlist.ItemAdapter;
import itemlist.ItemDelegate;
import itemlist.ItemWrapper;

/**
 * Binds BATH_ROOM_HEATING rows; must use the same view type as BathroomHeatingItem.
 */
public class BathroomHeatingDelegate extends ItemDelegate<BathroomHeatingDelegate.BathroomHeatingViewHolder, BathroomHeatingItem> {
    @Override
    public int getViewType() {
        return IdResIds.g2;
    }

    public class BathroomHeatingViewHolder extends ItemViewHolder {
        NewBathroomButton button;
        TextView nameView;

        public BathroomHeatingViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.G);
            nameView = itemView.findViewById(ResourceIds.O5);
            // Set once per holder, so rebinding to other nodes never adds listeners.
            button.setListener(this::onToggle);
        }

        private void onToggle(boolean on) {
            // Sends "on" or "off" without the bound node, so every row of this kind sends the same
            // command.
            ESmartLiveApplication.getServiceController().logBathroomTemperature(on? "on" : "off");
        }
    }

    @Override
    public void bindItem(@NonNull BathroomHeatingViewHolder holder, int position, @NonNull ItemWrapper<BathroomHeatingItem> item, ItemAdapter adapter) {
        Node node = item.getItem().getNode();
        holder.nameView.setText(node.getName());
        holder.button.setNodeAndRefreshView(node);
    }

    @NonNull
    @Override
    public BathroomHeatingViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new BathroomHeatingViewHolder(layout);
    }
}
