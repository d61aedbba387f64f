/*
 * RecyclerView adapter that shows the climate regulation modes TabletConfig reports as visible,
 * each as an icon and a label inflated from item_climate_mode. The list is copied from
 * TabletConfig in the constructor and again in reloadModes, which also redraws every row. Tapping
 * a row passes its mode to the ModeListener. When compactWidth is set, each row gets a quarter of
 * the parent's measured width. Detaching from the RecyclerView clears both the list and the
 * listener references.
 */
package app.temperatures.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import java.util.ArrayList;
import java.util.List;

public class ClimateModeAdapter extends RecyclerView.Adapter {
    private final boolean compactWidth;
    /**
     * Raw list holding ClimateRegulationModeType values, which onBindViewHolder casts back.
     */
    private List modes;
    private ModeListener listener;

    public interface ModeListener {
        void onModeSelected(ClimateRegulationModeType mode);
    }

    public ClimateModeAdapter(ModeListener listener, boolean compactWidth) {
        this.listener = listener;
        this.compactWidth = compactWidth;
        this.modes = new ArrayList();
        modes.addAll(TabletConfig.getClimateRegulationModesVisible());
    }

    /**
     * Returns 0 for any mode not listed, and setImageResource with 0 leaves the icon empty.
     */
    private int iconResource(ClimateRegulationModeType type) {
        switch (type) {
            case Off:
                return ResourceIdsB.ic_climate_mode_off;
            case Heating:
                return ResourceIdsB.ic_heating;
            case Cooling:
                return ResourceIdsB.ic_cooling;
            case AirHeating:
                return ResourceIdsB.ic_air_heating;
            case AirCooling:
                return ResourceIdsB.ic_air_cooling;
            default:
                return 0;
        }
    }

    /**
     * Returns 0 for any mode not listed.
     */
    private int labelResource(ClimateRegulationModeType type) {
        switch (type) {
            case Off:
                return StringValueIds.climate_mode_off;
            case Heating:
                return StringValueIds.heating;
            case Cooling:
                return StringValueIds.cooling;
            case AirHeating:
                return StringValueIds.air_heating;
            case AirCooling:
                return StringValueIds.air_cooling;
            default:
                return 0;
        }
    }

    private void onModeClicked(ClimateRegulationModeType type, View v) {
        listener.onModeSelected(type);
    }

    /**
     * Reads the modes again from TabletConfig instead of taking a list, then redraws every row
     * with notifyDataSetChanged.
     */
    public void reloadModes() {
        modes.clear();
        modes.addAll(TabletConfig.getClimateRegulationModesVisible());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the mode at the holder's adapter position.
        final ClimateRegulationModeType type = (ClimateRegulationModeType) modes.get(holder.getAdapterPosition());
        ModeViewHolder modeHolder = (ModeViewHolder) holder;
        ModeViewHolder.getIcon(modeHolder).setImageResource(iconResource(type));
        ModeViewHolder.getLabel(modeHolder).setText(labelResource(type));
        // The listener is set again on every bind, so a recycled row always reports the mode it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onModeClicked(type, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(IdResIds.item_climate_mode, parent, false);
        // The cast assumes the parent's layout manager produces GridLayoutManager params, which
        // inflating with the parent but without attaching provides.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        if (compactWidth) {
            // A parent measured at 1200 px gives rows 300 px wide. A parent that has not been
            // measured yet gives width 0.
            layoutParams.width = parent.getMeasuredWidth() / 4;
        }
        v.setLayoutParams(layoutParams);
        return new ModeViewHolder(v);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases the list and listener when the adapter leaves its RecyclerView.
        modes = null;
        listener = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Caches the icon and label views found once per inflated row, and exposes them through static
     * accessors.
     */
    private static class ModeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;

        private ModeViewHolder(View v) {
            super(v);
            icon = v.findViewById(ResourceIds.climate_mode_icon);
            label = v.findViewById(ResourceIds.climate_mode_label);
        }

        static ImageView getIcon(ModeViewHolder holder) {
            return holder.icon;
        }

        static TextView getLabel(ModeViewHolder holder) {
            return holder.label;
        }
    }
}
