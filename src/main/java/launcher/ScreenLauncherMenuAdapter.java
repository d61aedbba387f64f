/*
 * Binds a list of SimpleListItem entries to menu cells that show a title and an optional icon, and
 * forwards taps to one OnItemClickListener. setItems replaces the whole list and redraws
 * everything. Cell height is forced from a dimension resource while the context is still
 * reachable. Each tap is resolved to the item at the holder's current adapter position.
 */
package launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ScreenLauncherMenuAdapter extends RecyclerView.Adapter<ScreenLauncherMenuAdapter.ItemViewHolder> {

    /**
     * Raw list whose elements are cast to SimpleListItem in bind and handleItemClick. It is null
     * until setItems is called, which getItemCount reports as zero items.
     */
    private ArrayList items;

    /**
     * Held weakly so the adapter doesn't keep the context alive; once it has been collected, cells
     * keep the height given by the layout resource.
     */
    private final WeakReference<Context> contextRef;

    public ScreenLauncherMenuAdapter(Context context) {
        super();
        this.contextRef = new WeakReference<>(context);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(SimpleListItem clickedButton);
    }

    /**
     * Null while the owning fragment is paused, and notifyItemSelected then drops the tap.
     */
    private OnItemClickListener listener;

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.screen_launcher_menu_item, parent, false);
        if (contextRef.get() != null) {
            // The cast holds because the params come from the RecyclerView's layout manager, which
            // is a GridLayoutManager in SettingsMenuFragment; any other layout manager would make
            // it throw.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.height = (int) contextRef.get().getResources().getDimension(ResourceIdsA.menu_item_height);
            view.setLayoutParams(layoutParams);
        }
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        itemViewHolder.itemView.setOnClickListener(v -> handleItemClick(itemViewHolder, v));
        return itemViewHolder;
    }

    private void handleItemClick(ItemViewHolder viewHolder, View view) {
        // NO_POSITION occurs when the holder's item is being removed or the data changed before
        // the next layout pass; such taps are ignored.
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            SimpleListItem clickedItem = (SimpleListItem) items.get(position);
            notifyItemSelected(clickedItem);
        }
    }

    private void notifyItemSelected(SimpleListItem clickedItem) {
        if (listener == null)
            return;
        listener.onItemClick(clickedItem);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind((SimpleListItem) items.get(position));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(IdResIds.item_title);
            iconView = view.findViewById(IdResIds.icon);
        }

        public void bind(SimpleListItem item) {
            titleView.setText(item.getTitle());
            // An icon id of 0 means no icon, so the image is cleared.
            if (item.getIconResourceId() != 0) {
                iconView.setImageResource(item.getIconResourceId());
            } else {
                iconView.setImageDrawable(null);
            }
        }
    }
}
