/*
 * Shows paired devices as a list, one row per ConnectedDevice, each with a name, a rename icon and
 * a delete icon. Click handlers are attached once, when each view holder is created. Each handler
 * reads the holder's current adapter position and forwards it to the listener, which the owning
 * screen sets and clears. The whole list is replaced through setDevices, and the listener maps
 * positions back to devices through getDevice.
 */
package ch.dalranex.esmartlive.newui.ui.connections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;

import res.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ConnectionsAdapter extends RecyclerView.Adapter {

    /**
     * Its views are assigned in onCreateViewHolder, not in this constructor, so bind works only on
     * holders built there.
     */
    public class ConnectionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView renameButton;
        ImageView deleteButton;

        public ConnectionViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(ConnectedDevice device) {
            nameView.setText(device.name);
        }
    }

    public interface ConnectionActionListener {
        void onItemSelected(int position);
        void onItemDeleteRequested(int position);
        void onItemRenameRequested(int position);
    }

    private final WeakReference<Context> contextRef;
    /**
     * A raw list of ConnectedDevice items that stays null until setDevices is called; getItemCount
     * reports that as zero rows.
     */
    private ArrayList devices;
    private ConnectionActionListener listener;

    public ConnectionsAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    private void onNameClicked(ConnectionViewHolder viewHolder, View ignore) {
        // The position is read at click time rather than captured at bind time, so a row that has
        // moved reports its current index. NO_POSITION means the row is being removed or the data
        // was just reset, and the click is dropped.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            fireItemSelected(viewHolder.getAdapterPosition());
        }
    }

    private void onRenameClicked(ConnectionViewHolder viewHolder, View ignore) {
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            fireRenameRequested(viewHolder.getAdapterPosition());
        }
    }

    private void onDeleteClicked(ConnectionViewHolder viewHolder, View ignore) {
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            fireDeleteRequested(viewHolder.getAdapterPosition());
        }
    }

    private void fireDeleteRequested(int position) {
        // With no listener set, for example while the owning screen is paused, the request is
        // ignored.
        if (listener != null) listener.onItemDeleteRequested(position);
    }

    private void fireItemSelected(int position) {
        if (listener != null) listener.onItemSelected(position);
    }

    private void fireRenameRequested(int position) {
        if (listener != null) listener.onItemRenameRequested(position);
    }

    public ConnectedDevice getDevice(int itemIndex) {
        // Returns null for a missing or empty list or for a null entry; an index out of range on a
        // non-empty list still throws.
        return (devices == null || devices.size() == 0 || devices.get(itemIndex) == null) ? null : (ConnectedDevice) devices.get(itemIndex);
    }

    public void bindViewHolder(ConnectionViewHolder holder, int position) {
        // Reached through onBindViewHolder. The list is non-null here because getItemCount returns
        // 0 until a list has been set.
        holder.bind((ConnectedDevice) devices.get(position));
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.connections_item, parent, false);
        ConnectionViewHolder viewHolder = new ConnectionViewHolder(view);

        viewHolder.nameView = view.findViewById(R.id.name);
        // The lambdas capture the holder itself, so one listener per view serves every item that
        // holder later shows.
        viewHolder.nameView.setOnClickListener(v -> onNameClicked(viewHolder, v));

        viewHolder.renameButton = view.findViewById(R.id.rename);
        viewHolder.renameButton.setOnClickListener(v -> onRenameClicked(viewHolder, v));

        viewHolder.deleteButton = view.findViewById(R.id.forget);
        viewHolder.deleteButton.setOnClickListener(v -> onDeleteClicked(viewHolder, v));

        return viewHolder;
    }

    public void setDevices(ArrayList devices) {
        // Keeps the caller's list object rather than copying it, and redraws every row instead of
        // computing individual changes.
        this.devices = devices;
        notifyDataSetChanged();
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(ConnectionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        this.bindViewHolder((ConnectionsAdapter.ConnectionViewHolder)holder, i);
    }
}
