/*
 * Binds one PublicTransportationConfiguration to a row that shows its from and to query and one
 * inflated child row per connection. bindItem chooses between two paths. If the item already holds
 * a connections list, it renders it. Otherwise it clears the rows and asks the connections manager
 * to fetch them. The adapter later stores the result on the same item and rebinds, so the second
 * bind takes the rendering path. Clicks on the badge are passed to the optional listener along
 * with the holder's position.
 */
package app.scenes;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationConnection;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationConnectionsManager;

import app.databinding.ItemDetailBinding;
import app.databinding.ItemMessageBinding;

import app.model.PublicTransportationConfiguration;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ConnectionViewHolder extends RecyclerView.ViewHolder {
    private final ItemDetailBinding binding;
    private final PublicTransportationConnectionsManager manager;
    private final PublicTransportAdapter.OnItemClickListener listener;

    public ConnectionViewHolder(ItemDetailBinding itemBinding,
                                PublicTransportationConnectionsManager publicTransportationConnectionsManager,
                                PublicTransportAdapter.OnItemClickListener onItemClickListener) {
        super(itemBinding.getRoot());
        Intrinsics.checkNotNullParameter(itemBinding, "binding");
        Intrinsics.checkNotNullParameter(publicTransportationConnectionsManager, "publicTransportationConnectionsManager");
        binding = itemBinding;
        manager = publicTransportationConnectionsManager;
        listener = onItemClickListener;
    }

    /**
     * Body of the badge click lambda. The listener is whatever the adapter held when this holder
     * was created and may be null, in which case the click is ignored. The position is read at
     * click time, not at bind time.
     */
    private static final void onItemClicked$lambda$0(ConnectionViewHolder this$0,
                                                     PublicTransportationConfiguration item,
                                                     View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");

        PublicTransportAdapter.OnItemClickListener onItemClickListener = this$0.listener;

        if (onItemClickListener != null)
            onItemClickListener.onItemClick(this$0.getAdapterPosition(), item);
    }

    /**
     * Clears contentLayout before adding rows, so a recycled holder rebound to another item does
     * not keep the old rows. Each connection gets its own freshly inflated ItemMessageBinding.
     */
    private final void bindConnections(List list) {
        ItemMessageBinding rowBinding;
        PublicTransportationConnection connection;
        binding.contentLayout.removeAllViews();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            connection = (PublicTransportationConnection) iterator.next();
            rowBinding = ItemMessageBinding.inflate(LayoutInflater.from(binding.getRoot().getContext()));
            Intrinsics.checkNotNullExpressionValue(rowBinding, "inflate(...)");
            rowBinding.detailView.setText(connection.getHourFrom());
            rowBinding.unitView.setText(connection.getHourTo());
            rowBinding.subtitleView.setText(connection.getDuration());
            rowBinding.actionView.setText(connection.getTransportDescription());
            // An empty platform string shows as "-". For example, platform "" displays "-" and
            // platform "7" displays "7".
            rowBinding.infoView.setText(connection.getPlatform().length() == 0 ? "-" : connection.getPlatform());
            binding.contentLayout.addView(rowBinding.getRoot());
        }
    }

    public final void bindItem(PublicTransportationConfiguration item, boolean showDetails) {
        Intrinsics.checkNotNullParameter(item, "item");

        binding.subtitleView.setText(item.getQueryFrom());
        binding.detailView.setText(item.getQueryTo());

        // A null list means nothing has been fetched yet. A non-null empty list means the fetch
        // finished with no results: the label stays visible and no rows are added. The label is
        // hidden only when at least one connection exists.
        if (item.getConnectionsList() != null) {
            List currentConnections = item.getConnectionsList();

            if (currentConnections != null) {
                if (!currentConnections.isEmpty())
                    binding.labelView.setVisibility(View.GONE);
                else
                    binding.labelView.setVisibility(View.VISIBLE);
            }

            List nonNullConnections = item.getConnectionsList();

            Intrinsics.checkNotNull(nonNullConnections);
            bindConnections(nonNullConnections);
        } else {
            binding.labelView.setVisibility(View.VISIBLE);
            binding.contentLayout.removeAllViews();
            // Runs on every bind of an item whose list is still null. The result arrives through
            // the adapter's onConnectionsReadyForConfiguration, which sets the list and triggers a
            // rebind.
            manager.fetchConnectionsForConfiguration(item);
        }

        // INVISIBLE, unlike GONE, keeps the badge's space, so the layout does not shift when
        // showDetails changes.
        binding.badgeView.setVisibility(showDetails ? View.VISIBLE : View.INVISIBLE);
        // The click listener is replaced on each bind so that a recycled holder reports its
        // current item, not an earlier one.
        binding.badgeView.setOnClickListener(v -> {
            onItemClicked$lambda$0(this, item, v);
        });
    }
}
