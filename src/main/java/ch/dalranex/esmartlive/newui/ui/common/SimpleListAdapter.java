/*
 * RecyclerView adapter that shows SimpleListItem titles and icons from an untyped list and reports
 * clicks to one optional listener. setItems replaces the list and redraws every row. Each created
 * row gets its height from a dimension resource while the context is still reachable through a
 * weak reference. Its click handler looks up the item at the holder's current position, and until
 * setItems is called the list counts as empty.
 */
package ch.dalranex.esmartlive.newui.ui.common;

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

/**
 * Provides a simple list with the option to react to clicks. Configurable to the ones needs by
 * {@link SimpleListItem SimpleListItems}.
 */
public class SimpleListAdapter extends RecyclerView.Adapter {


    public interface OnItemClickListener {
        void onItemClick(SimpleListItem item);
    }

    /** The options or "items" to choose from. */
    private ArrayList items;
    private final WeakReference contextRef;

    private OnItemClickListener listener;

    public SimpleListAdapter(Context context) {
        contextRef = new WeakReference(context);
    }

    private void onItemClicked(ItemViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or a data
        // change awaits layout, so such clicks are dropped.
        if (position != -1) {
            SimpleListItem item = (SimpleListItem) items.get(position);
            dispatchItemClick(item);
        }
    }

    private void dispatchItemClick(SimpleListItem item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        SimpleListItem item = (SimpleListItem) items.get(position);
        holder.bindContent(item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(IdResIds.K0, parent, false);
        // The context is held weakly; once it has been collected, rows keep the height given in
        // the layout.
        if (contextRef.get() != null) {
            // Adjust height
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.height = (int) (((Context) contextRef.get()).getResources().getDimension(ResourceIdsA.x));
            v.setLayoutParams(layoutParams);
        }
        // Set up clicking
        ItemViewHolder holder = new ItemViewHolder(v);
        holder.itemView.setOnClickListener(
                (View view) -> onItemClicked(holder, view)
        );
        return holder;
    }

    public void setItems(ArrayList newItems) {
        // The list is stored by reference, not copied, so later changes to it need another notify
        // call to show up.
        items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Registers the {@link OnItemClickListener} notified about item clicks.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the {@link OnItemClickListener} so the adapter won't hold a reference to a
     * (possibly gone) fragment or activity.
     */
    public void clearListener() {
        listener = null;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound before setItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder) viewHolder, position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(ResourceIds.a6);
            this.iconView = itemView.findViewById(ResourceIds.R1);
        }

        public void bindContent(SimpleListItem item) {
            titleView.setText(item.getTitle());

            // Only set an icon if an icon was actually specified.
            if (item.getIconResourceId() != 0) {
                iconView.setImageResource(item.getIconResourceId());
            } else {
                iconView.setImageDrawable(null);
            }
        }

    }
}
