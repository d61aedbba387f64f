/*
 * Lists rooms by name and forwards a tapped room to the listener held in floorAdapter, if one is
 * set. setItems replaces the list and redraws it. Unlike the floor list, no selection is stored
 * here, so clicks only pass the group on.
 */
package ch.dalranex.esmartlive.newui.ui.individualcommands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import ch.dalranex.esmartlive.model.NodeGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RoomAdapter extends RecyclerView.Adapter {
    public class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        public RoomViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ResourceIds.label);
        }
    }

    private ArrayList items;
    private WeakReference contextRef;

    public interface RoomListener {
        void onRoomSelected(NodeGroup group);
    }

    /**
     * Holds the RoomListener given to setFloorAdapter; while it is null, clicks are ignored.
     */
    private RoomListener floorAdapter;

    public RoomAdapter(Context context) {
        contextRef = new WeakReference(context);
    }

    private void onItemClicked(RoomViewHolder holder, NodeGroup group, View v) {
        // The position is read from the holder at click time, but only the group reaches the
        // listener.
        int position = holder.getAdapterPosition();
        selectGroup(position, group);
        notifyDataSetChanged();
    }

    private void selectGroup(int position, NodeGroup group) {
        if (floorAdapter != null) {
            floorAdapter.onRoomSelected(group);
        }
    }

    public void bind(RoomViewHolder holder, int position) {
        NodeGroup group = (NodeGroup)items.get(position);
        holder.label.setText(group.getName());
        // The whole item view is the click target, and the group captured here is the one bound to
        // this holder.
        holder.itemView.setOnClickListener((v)-> {
            onItemClicked(holder, group, v);
        });
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from (parent.getContext ());
        View view = inflater.inflate (IdResIds.item_room, parent, false);
        RoomViewHolder viewHolder = new RoomViewHolder(view);
        return viewHolder;
    }

    public void setItems(ArrayList items) {
        // Null is accepted; getItemCount then reports 0.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearFloorAdapter() {
        this.floorAdapter = null;
    }

    public void setFloorAdapter(RoomListener listener) {
        this.floorAdapter = listener;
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
        bind((RoomViewHolder) holder, position);
    }
}
