/*
 * Lists SimpleListItem titles in a RecyclerView with one selected row, tracked by adapter
 * position. A tap goes through handleItemClick to selectItem, which moves the selection and then
 * notifies the click listener. selectById moves the selection without calling the listener, so a
 * caller can mirror outside state without an echo. Moving the selection rebinds the old and new
 * rows, and bindViewHolder marks a row selected when its position equals selectedPosition. Each
 * item's width is a fixed fraction of the parent's measured width, set by the compact flag.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import java.lang.ref.WeakReference;
import java.util.List;

import resources.Ids;
import resources.Layouts;

public class ObjectivesPeopleAdapter extends RecyclerView.Adapter {
    private OnItemClickListener listener;
    private List items;
    /**
     * An index into items, not an id. The value -1 means nothing is selected, and setItems leaves
     * it unchanged.
     */
    private int selectedPosition = -1;
    private final WeakReference<Context> contextRef;
    private boolean compact;

    public ObjectivesPeopleAdapter(Context context, boolean compact) {
        contextRef = new WeakReference<>(context);
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void handleItemClick(ItemViewHolder viewHolder, View view) {
        int currentPosition = viewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer tied to an adapter
        // position, so such taps are dropped.
        if (currentPosition != -1) {
            SimpleListItem item = (SimpleListItem) items.get(currentPosition);
            selectItem(currentPosition, item);
        }
    }

    private void dispatchItemClick(SimpleListItem item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    private void selectItem(int currentPosition, SimpleListItem item) {
        updateSelection(currentPosition, item);
        dispatchItemClick(item);
    }

    private void updateSelection(int currentPosition, SimpleListItem item) {
        // Both rows are notified so the old one rebinds as unselected and the new one as selected.
        // For example, moving from 2 to 5 rebinds rows 2 and 5.
        int prev = selectedPosition;
        selectedPosition = currentPosition;
        notifyItemChanged(prev);
        notifyItemChanged(selectedPosition);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        boolean isSelected = selectedPosition == position;
        SimpleListItem item = (SimpleListItem) items.get(position);
        holder.bind(item);
        holder.itemView.setSelected(isSelected);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_objectives_person, parent, false);
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();

        // Each item takes a fixed fraction of the list width.
        int priceDivisor = compact ? 10 : 5;
        // Integer division: a parent measured at 1080 px gives 108 px per item in compact mode and
        // 216 px otherwise.
        params.width = (parent.getMeasuredWidth() / priceDivisor);
        v.setLayoutParams(params);

        final ItemViewHolder holder = new ItemViewHolder(v);
        holder.itemView.setOnClickListener((view) -> {
            handleItemClick(holder, view);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Requires setItems to have run. Only the first row with a matching id is selected, and no
     * match leaves the selection as it was.
     */
    public void selectById(SimpleListItem selected) {
        for (int i = 0; i < items.size(); i++) {
            SimpleListItem item = (SimpleListItem) items.get(i);
            if (item.getId() == selected.getId()) {
                updateSelection(i, selected);
                break;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ItemViewHolder(View v) {
            super(v);
            title = v.findViewById(Ids.title);
        }

        public void bind(SimpleListItem item) {
            title.setText(item.getTitle());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SimpleListItem item);
    }
}
