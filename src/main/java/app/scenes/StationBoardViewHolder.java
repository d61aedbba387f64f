/*
 * Binds one station configuration row: departures go into a details layout, and a placeholder view
 * shows while the boards are missing or empty. A null board list makes the holder ask the boards
 * manager to fetch boards for that configuration. The adapter's showDetails flag decides whether
 * the arrow is visible, and tapping the arrow reports the holder's adapter position and item to
 * the listener.
 */
package app.scenes;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailItemBinding;
import app.databinding.HeaderItemBinding;
import app.model.PublicTransportationConfiguration;

import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationStationBoard;
import ch.dalranex.esmartlive.newui.model.publictransportation.PublicTransportationStationBoardsManager;

import java.util.List;

public final class StationBoardViewHolder extends RecyclerView.ViewHolder {
    private final DetailItemBinding binding;
    private final PublicTransportationStationBoardsManager boardsManager;
    private final PublicTransportAdapter.OnItemClickListener listener;

    public StationBoardViewHolder(DetailItemBinding binding, PublicTransportationStationBoardsManager publicTransportationStationBoardsManager, PublicTransportAdapter.OnItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.boardsManager = publicTransportationStationBoardsManager;
        this.listener = listener;
    }

    public final void bind(PublicTransportationConfiguration item, boolean showDetails) {

        // A null list means the boards have not been loaded, so the placeholder shows and a fetch
        // is started. An empty list means the boards loaded with no departures.
        if (item.getStationBoardsList() == null) {
            binding.valueView.setVisibility(View.VISIBLE);
            boardsManager.fetchStationBoardsForConfiguration(item);
        } else {
            // For example, three boards hide the placeholder and add three rows, while zero boards
            // show the placeholder and leave the details layout empty.
            if (item != null && item.getStationBoardsList() != null) {
                if (!item.getStationBoardsList().isEmpty()) {
                    binding.valueView.setVisibility(View.GONE);
                } else {
                    binding.valueView.setVisibility(View.VISIBLE);
                }

            }

            showBoards(item.getStationBoardsList());
        }



        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the row does not
        // shift when edit mode toggles.
        binding.arrowView.setVisibility(showDetails ? View.VISIBLE : View.INVISIBLE);

        // Re-set on every bind so the click uses the item currently bound, since holders are
        // recycled across items.
        binding.arrowView.setOnClickListener(v -> onStationClicked(StationBoardViewHolder.this, item, v));
        binding.statusView.setText(item.getQueryFrom());
    }

    private static final void onStationClicked(StationBoardViewHolder this$0, PublicTransportationConfiguration $item, View it) {
        PublicTransportAdapter.OnItemClickListener onItemClickListener = this$0.listener;
        if (onItemClickListener != null) {
            // getAdapterPosition can return NO_POSITION (-1) while the holder is being removed or
            // the data is changing.
            onItemClickListener.onItemClick(this$0.getAdapterPosition(), $item);
        }
    }

    private final void showBoards(List<PublicTransportationStationBoard> items) {
        // A recycled holder still holds the previous item's rows, so they are cleared before
        // adding new ones.
        binding.detailsLayout.removeAllViews();

        for (PublicTransportationStationBoard item : items) {
            // Inflated without a parent, so the row gets default layout params from addView.
            HeaderItemBinding viewBinding = HeaderItemBinding.inflate(LayoutInflater.from(binding.getRoot().getContext()));

            viewBinding.subtitleView.setText(item.getHour());
            viewBinding.valueView.setText(item.getTransportDescription());
            viewBinding.titleView.setText(item.getDirection());

            binding.detailsLayout.addView(viewBinding.getRoot());
        }
    }
}
