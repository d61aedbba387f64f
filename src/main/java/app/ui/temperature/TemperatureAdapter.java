/*
 * Tree adapter for temperature items that carries a StartStopGroup for holders to fetch through
 * getListener. In full-width mode each new item view is sized to a quarter of its parent's width.
 */
package app.ui.temperature;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.gui.StartStopGroup;

import java.util.List;

import app.scene.tree.TreeAdapter;

public class TemperatureAdapter extends TreeAdapter {

    private boolean fullWidth;
    private StartStopGroup listener;

    public TemperatureAdapter(List items, boolean fullWidth, StartStopGroup listener) {
        super(items);
        this.fullWidth = fullWidth;
        this.listener = listener;
    }

    public StartStopGroup getListener() {
        return listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);

        // The cast assumes the RecyclerView uses a GridLayoutManager; other layout params throw
        // ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
        if (fullWidth) {
            // For example, a parent measured at 800 pixels gives each item 200; before measuring,
            // the parent width is 0, so items get width 0.
            layoutParams.width = parent.getMeasuredWidth() / 4;
        }

        vh.itemView.setLayoutParams(layoutParams);

        return vh;
    }
}
