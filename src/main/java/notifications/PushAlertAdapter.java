/*
 * Binds push alerts to rows showing an icon, the alert time and HTML-formatted text, and forwards
 * row and delete taps to an AlertActionListener. The context is held weakly and the listener may
 * be null; taps with no listener set are dropped. setAlerts swaps in a whole new list and redraws
 * every row.
 */
package notifications;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.util.PushAlertFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PushAlertAdapter extends RecyclerView.Adapter<PushAlertAdapter.AlertViewHolder> {
    /**
     * Null until setAlerts runs; getItemCount then reports zero rows.
     */
    private ArrayList alerts;
    /**
     * Weak so the adapter does not keep the context alive; bindAlert checks it on each bind.
     */
    private WeakReference contextRef;
    private AlertActionListener listener;

    public interface AlertActionListener {
        void onShowDetails(IPushAlert alert);
        void onDelete(IPushAlert alert);
    }

    /**
     * Views are looked up once per holder and reused as rows are recycled.
     */
    public class AlertViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView message;
        AppCompatImageView deleteButton;
        TextView title;

        public AlertViewHolder(View row) {
            super(row);
            icon = row.findViewById(IdResIds.icon);
            title = row.findViewById(IdResIds.title);
            message = row.findViewById(IdResIds.message);
            deleteButton = row.findViewById(IdResIds.delete);
        }
    }

    public PushAlertAdapter(Context context) {
        contextRef = new WeakReference(context);
    }

    private void onItemClicked(IPushAlert alert, View view) {
        openDetails(alert);
    }

    private void onDeleteClicked(IPushAlert alert, View view) {
        deleteAlert(alert);
    }

    private void openDetails(IPushAlert alert) {
        if (listener != null) {
            listener.onShowDetails(alert);
        }
    }

    private void deleteAlert(IPushAlert alert) {
        if (listener != null) {
            listener.onDelete(alert);
        }
    }

    public void bindAlert(AlertViewHolder holder, int index) {
        Context context = ((Context)contextRef.get());
        // Once the context is collected, rows are left unbound.
        if (context == null) {
            return;
        }
        IPushAlert alert = (IPushAlert)alerts.get(index);
        int icon = PushAlertFormatter.getAlertIcon(alert);
        holder.icon.setImageResource(icon);
        // getAlertText is called with true here and its result parsed as HTML into styled text.
        Spanned message = Html.fromHtml(PushAlertFormatter.getAlertText(context, alert, true));
        String alertTime = PushAlertFormatter.getAlertTime(context, alert);
        // The title slot shows the alert's time, not a heading.
        holder.title.setText(alertTime);
        holder.message.setText(message);

        // Listeners are reset on each bind so a recycled holder acts on the alert it now shows.
        holder.itemView.setOnClickListener(v -> onItemClicked(alert, v));
        holder.deleteButton.setOnClickListener(v -> onDeleteClicked(alert, v));
    }

    @Override
    public PushAlertAdapter.AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // layout params apply.
        View itemView = inflater.inflate(ResourceIds.list_item_push_alert, viewGroup, false);
        return new AlertViewHolder(itemView);
    }

    public void setAlerts(ArrayList alerts) {
        // Stores the caller's list reference rather than a copy.
        this.alerts = alerts;
        notifyDataSetChanged();
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(AlertActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return alerts != null ? alerts.size() : 0;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder p_items, int i) {
        bindAlert(p_items, i);
    }
}
