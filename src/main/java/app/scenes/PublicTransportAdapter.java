package app.scenes;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailItemBinding;
import app.databinding.ItemDetailBinding;

import app.model.PublicTransportationConfiguration;

import ch.dalranex.esmartlive.model.publictransportation.PublicTransportParamOption;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationConnectionsManager;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationConnectionsManagerListener;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationStationBoardsManager;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationStationBoardsManagerListener;

import ea.KotlinIntrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Lists configurations. Each row is a connection or a station board view, depending on the
 * selected option and whether the item has a destination. Results from both managers are written
 * onto the matching list item, and that row is then refreshed.
 */
public final class PublicTransportAdapter extends RecyclerView.Adapter implements
        PublicTransportationStationBoardsManagerListener,
        PublicTransportationConnectionsManagerListener {
    private final PublicTransportationStationBoardsManager stationBoardsManager;
    private final PublicTransportationConnectionsManager connectionsManager;
    private final String tag;
    private final int viewTypeStation;
    private final int viewTypeConnection;
    /**
     * All reads go through the differ. It diffs submissions in the background, so getCurrentList
     * may lag behind the last submitList until the diff finishes.
     */
    private final AsyncListDiffer differ;
    private final DiffUtil.ItemCallback diffCallback;

    private OnItemClickListener listener;
    private PublicTransportParamOption paramOption;
    private boolean showDetails;

    public PublicTransportAdapter(PublicTransportationStationBoardsManager publicTransportationStationBoardsManager,
                                  PublicTransportationConnectionsManager publicTransportationConnectionsManager) {
        super();
        KotlinIntrinsics.checkNotNullParameter(publicTransportationStationBoardsManager, "publicTransportationStationBoardsManager");
        KotlinIntrinsics.checkNotNullParameter(publicTransportationConnectionsManager, "publicTransportationConnectionsManager");
        this.stationBoardsManager = publicTransportationStationBoardsManager;
        this.connectionsManager = publicTransportationConnectionsManager;
        tag = "PublicTransportationAdapter";
        viewTypeStation = 1;
        viewTypeConnection = 2;
        paramOption = PublicTransportParamOption.STATIONS;
        diffCallback = new DiffCallback();
        differ = new AsyncListDiffer(this, diffCallback);
        // The adapter registers itself, so manager results arrive through the two on...Ready
        // callbacks.
        publicTransportationStationBoardsManager.setListener(this);
        publicTransportationConnectionsManager.setListener(this);
    }

    private final void updateConnections(PublicTransportationConfiguration configuration, List connectionsList) {
        PublicTransportationConfiguration matchingConfiguration;
        Iterator iterator;
        Object element;
        final PublicTransportAdapter adapter;

        List currentList = differ.getCurrentList();

        KotlinIntrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        iterator = ((Iterable) currentList).iterator();

        // Linear search by transportId. element ends as null when nothing matches, e.g. when the
        // list changed before the result arrived.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            } else {
                element = iterator.next();
            }
        } while (((PublicTransportationConfiguration) element).getTransportId() != configuration.getTransportId());

        matchingConfiguration = (PublicTransportationConfiguration) element;

        // The item is changed in place and no new list is submitted, so the differ sees no change.
        // The row is refreshed through the posted call instead.
        if (matchingConfiguration != null)
            matchingConfiguration.setConnectionsList(connectionsList);

        adapter = this;

        // new Handler() binds to the calling thread's Looper and needs one there. The index is
        // looked up only when the post runs.
        new Handler().post(() -> refreshConnectionItem(adapter, matchingConfiguration));
    }

    private static final void refreshConnectionItem(PublicTransportAdapter this$0,
                                                    PublicTransportationConfiguration it) {
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        // indexOf uses equals, so it finds the first equal item, not necessarily the same
        // instance.
        this$0.i(this$0.differ.getCurrentList().indexOf(it));
    }

    /**
     * Same lookup and refresh as updateConnections, applied to station boards.
     */
    private final void updateStationBoards(PublicTransportationConfiguration configuration, List list) {
        List currentList = differ.getCurrentList();
        KotlinIntrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        Iterator iterator = currentList.iterator();

        Object element;

        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            } else {
                element = iterator.next();
            }
        } while (((PublicTransportationConfiguration) element).getTransportId() != configuration.getTransportId());

        PublicTransportationConfiguration matchingConfiguration = (PublicTransportationConfiguration) element;

        if (matchingConfiguration != null)
            matchingConfiguration.setStationBoardsList(list);

        PublicTransportAdapter adapter = this;

        // As in updateConnections, the refresh runs later on the calling thread's Looper.
        new Handler().post(() -> refreshStationBoardItem(adapter, matchingConfiguration));
    }

    private static final void refreshStationBoardItem(PublicTransportAdapter this$0,
                                                      PublicTransportationConfiguration it) {
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.i(this$0.differ.getCurrentList().indexOf(it));
    }

    /**
     * Takes effect at the next bind; no refresh is triggered here.
     */
    public final void setShowDetails(boolean show) {
        showDetails = show;
    }

    public final void setListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * Only rows whose view type is computed later use the new option; no refresh is triggered
     * here.
     */
    public final void setParamOption(PublicTransportParamOption publicTransportParamOption) {
        KotlinIntrinsics.checkNotNullParameter(publicTransportParamOption, "<set-?>");
        paramOption = publicTransportParamOption;
    }

    /**
     * The differ keeps this list; later results change its items in place.
     */
    public final void submitList(List list) {
        KotlinIntrinsics.checkNotNullParameter(list, "list");
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Connection layout only when the option is CONNECTIONS and queryTo is neither null nor
        // empty. Otherwise the station layout is used, e.g. CONNECTIONS with queryTo "" gives a
        // station row.
        return paramOption == PublicTransportParamOption.CONNECTIONS &&
                ((PublicTransportationConfiguration) differ.getCurrentList().get(position)).getQueryTo() != null &&
                !KotlinIntrinsics.areEqual("", ((PublicTransportationConfiguration) differ.getCurrentList().get(position)).getQueryTo()) ? viewTypeConnection : viewTypeStation;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item;
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");

        // Holders of any other type are left unbound.
        if (holder instanceof ConnectionViewHolder) {
            ConnectionViewHolder connectionViewHolder = (ConnectionViewHolder) holder;
            item = differ.getCurrentList().get(position);

            KotlinIntrinsics.checkNotNullExpressionValue(item, "get(...)");
            connectionViewHolder.bindItem((PublicTransportationConfiguration) item, showDetails);
        } else if (holder instanceof StationBoardViewHolder) {
            StationBoardViewHolder stationViewHolder = (StationBoardViewHolder) holder;
            item = differ.getCurrentList().get(position);

            KotlinIntrinsics.checkNotNullExpressionValue(item, "get(...)");
            stationViewHolder.bind((PublicTransportationConfiguration) item, showDetails);
        }
    }

    @Override
    public void onConnectionsReadyForConfiguration(PublicTransportationConfiguration configuration, List list) {
        KotlinIntrinsics.checkNotNullParameter(configuration, "configuration");
        updateConnections(configuration, list);
    }

    @Override
    public void onStationBoardsReadyForConfiguration(PublicTransportationConfiguration configuration, List list) {
        KotlinIntrinsics.checkNotNullParameter(configuration, "configuration");
        updateStationBoards(configuration, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == viewTypeConnection) {
            ItemDetailBinding itemDetailBinding = ItemDetailBinding.inflate(layoutInflater, parent, false);

            KotlinIntrinsics.checkNotNullExpressionValue(itemDetailBinding, "inflate(...)");

            PublicTransportationConnectionsManager publicTransportationConnectionsManager = connectionsManager;
            // The listener is captured when the holder is created, so setListener affects only
            // holders created afterwards.
            OnItemClickListener onItemClickListener = listener;

            return new ConnectionViewHolder(itemDetailBinding, publicTransportationConnectionsManager, onItemClickListener);
        }
        DetailItemBinding detailItemBinding = DetailItemBinding.inflate(layoutInflater, parent, false);

        KotlinIntrinsics.checkNotNullExpressionValue(detailItemBinding, "inflate(...)");

        PublicTransportationStationBoardsManager publicTransportationStationBoardsManager = stationBoardsManager;
        OnItemClickListener onItemClickListener = listener;

        return new StationBoardViewHolder(detailItemBinding, publicTransportationStationBoardsManager, onItemClickListener);
    }

    /**
     * a delegates to equalContent and b to sameId.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        DiffCallback() {}

        @Override
        public boolean a(Object oldItem, Object newItem) {
            return equalContent((PublicTransportationConfiguration) oldItem, (PublicTransportationConfiguration) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return sameId((PublicTransportationConfiguration) oldItem, (PublicTransportationConfiguration) newItem);
        }

        public boolean equalContent(PublicTransportationConfiguration oldItem,
                                     PublicTransportationConfiguration newItem) {
            KotlinIntrinsics.checkNotNullParameter(oldItem, "oldItem");
            KotlinIntrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality is the configuration's own equals.
            return oldItem.equals(newItem);
        }

        public boolean sameId(PublicTransportationConfiguration oldItem,
                               PublicTransportationConfiguration newItem) {
            KotlinIntrinsics.checkNotNullParameter(oldItem, "oldItem");
            KotlinIntrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is transportId alone; two items with the same id count as the same row.
            return oldItem.getTransportId() == newItem.getTransportId();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PublicTransportationConfiguration publicTransportationConfiguration);
    }
}
