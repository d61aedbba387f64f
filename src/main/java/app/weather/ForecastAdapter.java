/*
 * RecyclerView adapter showing forecast items as cells with an icon, a time and a temperature.
 * setItems swaps in a whole new list and redraws every cell. Each bind reads the item at its
 * position and picks the icon resource from the item's symbol value. It formats the temperature
 * with the UnitFormatter given at construction.
 */
package app.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.WeatherRepository;

import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.newui.model.weather.WeatherForecastItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {

    /**
     * Held weakly; its only use is the check in bindItem before the icon is set.
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until setItems runs, and getItemCount reports 0 meanwhile. The list is stored as
     * passed, not copied.
     */
    private ArrayList<WeatherForecastItem> items;
    private UnitFormatter unitFormatter;

    public ForecastAdapter(Context context, UnitFormatter unitFormatter) {
        this.contextRef = new WeakReference<>(context);
        this.unitFormatter = unitFormatter;
    }

    @NonNull
    @Override
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_forecast, viewGroup, false);
        // With attachToRoot false the inflater still gets params from the RecyclerView, which asks
        // its layout manager. The cast therefore holds only when the list uses a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)v.getLayoutParams();
        // Five cells share the visible width
        layoutParams.width = viewGroup.getMeasuredWidth() / 5;
        // Example: a list 1003 px wide gives cells of 1003 / 5 = 200 px, and the 3 px remainder
        // stays unused. A list not yet measured gives width 0.
        v.setLayoutParams(layoutParams);
        return new ForecastViewHolder(v);
    }

    public void setItems(ArrayList<WeatherForecastItem> items) {
        this.items = items;
        // Rebinds every visible cell, because no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder viewHolder, int index) {
        bindItem(viewHolder, index);
    }

    public void bindItem(@NonNull ForecastViewHolder viewHolder, int index) {
        WeatherForecastItem item = items.get(index);
        // The icon is only set while the context is still reachable; time and temperature are
        // bound either way.
        if (contextRef.get() != null) {
            viewHolder.icon.setImageResource(WeatherRepository.getWeatherIconRes(item.getSymbolValue()));
        }
        viewHolder.timeText.setText(item.getTimeString());
        viewHolder.temperatureText.setText(item.getTemperatureSpannable(unitFormatter));
    }

    /**
     * The view fields are package-private so bindItem can reach them directly.
     */
    public class ForecastViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView timeText;
        TextView temperatureText;

        public ForecastViewHolder(@NonNull View v) {
            super(v);
            icon = v.findViewById(R.id.forecastIcon);
            timeText = v.findViewById(R.id.forecastTime);
            temperatureText = v.findViewById(R.id.forecastTemperature);
            // Selected state lets the text scroll as a marquee when the layout sets marquee
            // ellipsizing.
            timeText.setSelected(true);
            temperatureText.setSelected(true);
        }
    }
}
