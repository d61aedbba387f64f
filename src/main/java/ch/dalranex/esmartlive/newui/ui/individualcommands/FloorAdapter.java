/*
 * Shows floors as a one-letter list with one selected row and reports user choices to a
 * FloorListener. setItems replaces the list and, when a listener is attached, selects the first
 * floor and reports it; clicks go through the same select path. selectGroup only moves the
 * highlight and returns the index for scrolling. selectedPosition is the selection state that bind
 * reads, and fullWidth decides both item width and whether the check mark takes space.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import ch.dalranex.esmartlive.model.NodeGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FloorAdapter extends RecyclerView.Adapter {
    public class FloorViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView check;
        
        public FloorViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ResourceIds.label);
            check = itemView.findViewById(ResourceIds.check);
        }
    }

    /**
     * -1 means no row is selected; bind compares each position against this value.
     */
    public int selectedPosition = -1;

    private ArrayList items;
    private WeakReference contextRef;
    private boolean fullWidth;

    public interface FloorListener {
        void onFloorSelected(NodeGroup group);
    }

    private FloorListener listener;

    public FloorAdapter(Context context, boolean fullWidth) {
        contextRef = new WeakReference(context);
        this.fullWidth = fullWidth;
    }

    /**
     * Returns the position of the first item equal to selectedGroup, 0 when no list is set, and
     * items.size() when nothing matches, e.g. 3 for a three-item list, a position no row has, so
     * nothing is highlighted.
     */
    private int indexOfGroup(NodeGroup selectedGroup) {
        int index = 0;
        if (items == null) {
            return index;
        }
        for (Object item: items) {
            NodeGroup group = (NodeGroup)item;
            if (group.equals(selectedGroup)) {
                return index;
            }
            index += 1;
        }
        return index;
    }

    private void onItemClicked(FloorViewHolder holder, NodeGroup group, View v) {
        // The position is read at click time rather than captured in bind, because a holder can be
        // rebound to another row.
        int position = holder.getAdapterPosition();
        select(position, group);
        // A full refresh is needed so the previously selected row also rebinds and loses its
        // highlight.
        notifyDataSetChanged();
    }

    private void select(int position, NodeGroup group) {
        selectedPosition = position;
        if (listener != null) {
            listener.onFloorSelected(group);
        }
    }

    private void updateCheckmark(FloorViewHolder holder, boolean isSelected) {
        // Narrow items drop the check mark entirely; full-width items use INVISIBLE, which keeps
        // its space, so selected and unselected rows have the same layout.
        if (!fullWidth) {
            holder.check.setVisibility(View.GONE);
        } else {
            holder.check.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void bind(FloorViewHolder holder, int position) {
        NodeGroup group = (NodeGroup)items.get(position);
        // Only the first character is shown, upper-cased, e.g. "ground" becomes "G"; a null or
        // empty name shows "?".
        String firstLetters = "?";
        if (group.getName() != null && !group.getName().isEmpty()) {
            firstLetters = group.getName().substring(0,1).toUpperCase();
        }
        holder.label.setText(firstLetters);
        // The label, not the whole item view, is the click target.
        holder.label.setOnClickListener((v)->{
            onItemClicked(holder, group, v);
        });
        boolean isSelected = position == selectedPosition;
        updateCheckmark(holder, isSelected);
        holder.itemView.setSelected(isSelected);
    }

    @Override
    public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from (parent.getContext ());
        View view = inflater.inflate (IdResIds.item_floor, parent, false);
        // The cast requires the RecyclerView's layout manager to produce GridLayoutManager params.
        // Without full width each item gets a quarter of the parent's measured width, e.g. 1080 px
        // gives 270 px.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        if (!fullWidth) {
            layoutParams.width = parent.getMeasuredWidth() / 4;
        }
        view.setLayoutParams(layoutParams);
        FloorViewHolder viewHolder = new FloorViewHolder(view);
        return viewHolder;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        if (listener != null) {
            // Auto-selection happens only with a listener attached; otherwise selectedPosition
            // keeps its old value.
            if (items != null && items.size() > 0) {
                select(0, (NodeGroup)this.items.get(0));
            }
        }
        notifyDataSetChanged();
    }

    public int selectGroup(NodeGroup group) {
        selectedPosition = indexOfGroup(group);
        notifyDataSetChanged();
        return selectedPosition;
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(FloorListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((FloorViewHolder) holder, position);
    }
}
