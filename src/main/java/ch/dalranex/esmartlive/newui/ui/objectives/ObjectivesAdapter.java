/*
 * Shows a list of EnergyFilter entries in a RecyclerView and keeps one selected row by position,
 * with -1 meaning none. A row tap goes through onItemClick to selectAndNotify, which rebinds the
 * old and new rows through updateSelection and then calls the listener. selectItem changes the
 * selection from code without calling the listener. Each row's label comes from the
 * ObjectivesFilterViewModel passed in, and contrastMode decides row height, button style and
 * whether the selection icon is shown.
 */
package ch.dalranex.esmartlive.newui.ui.objectives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.newui.gui.EnergyFilter;
import ch.dalranex.esmartlive.newui.gui.ObjectivesButton;
import ch.dalranex.esmartlive.newui.ui.common.BindableViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import app.repository.ObjectivesFilterViewModel;
import res.DimenIds;
import res.LayoutIds;
import res.ViewIds;

public class ObjectivesAdapter extends RecyclerView.Adapter {

    private List items ;
    private int selectedPosition = -1;
    private boolean contrastMode;
    /**
     * Held weakly so the adapter does not keep the context alive; once it is cleared, rows keep
     * the layout's own height.
     */
    private final WeakReference<Context> contextRef;
    private OnObjectiveSelectedListener listener;
    private ObjectivesFilterViewModel formatter;

    public interface OnObjectiveSelectedListener {
        void onObjectiveSelected(EnergyFilter objective);
    }

    public ObjectivesAdapter(Context context, ObjectivesFilterViewModel objectivesFilterViewModel) {
        contextRef = new WeakReference<>(context);
        this.formatter = objectivesFilterViewModel;
    }

    private void onItemClick(ObjectiveViewHolder viewHolder, View view) {
        int position = viewHolder.getAdapterPosition();
        // Skips taps on a row that was removed or is waiting for a layout pass, where there is no
        // valid index.
        if (position != RecyclerView.NO_POSITION) {
            selectAndNotify(position, (EnergyFilter) items.get(position));
        }
    }

    private void notifyListener(EnergyFilter objective) {
        if (listener != null) {
            listener.onObjectiveSelected(objective);
        }
    }

    private void selectAndNotify(int position, EnergyFilter objective) {
        updateSelection(position, objective);
        notifyListener(objective);
    }

    private void updateSelection(int position, EnergyFilter objective) {
        // Tapping the already selected row rebinds nothing, but selectAndNotify still calls the
        // listener. Example: with row 2 selected, tapping row 5 rebinds rows 2 and 5 and sets
        // selectedPosition to 5.
        if (selectedPosition != position) {
            int previousSelectedPosition = selectedPosition;
            notifyItemChanged(previousSelectedPosition);
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    public void bindItem(ObjectiveViewHolder holder, int position) {
        // The selected state goes to the holder, the row view and the button, so each can draw its
        // own selected look.
        boolean isSelected = selectedPosition == position;
        holder.bindObjective((EnergyFilter) items.get(position));
        holder.onSelectionChanged(isSelected);
        holder.itemView.setSelected(isSelected);
        holder.button.setSelected(isSelected);
    }

    @Override
    public ObjectiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.objectivesListItem, parent, false);

        // In contrast mode the layout's own height is kept; otherwise the height dimension,
        // truncated to whole pixels, replaces it.
        if (contextRef.get() != null && !contrastMode) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int height = (int) contextRef.get().getResources().getDimension(DimenIds.objectiveItemHeight);
            params.height = height;
            view.setLayoutParams(params);
        }

        ObjectiveViewHolder objectiveViewHolder = new ObjectiveViewHolder(view);
        objectiveViewHolder.itemView.setOnClickListener(v -> onItemClick(objectiveViewHolder, v));
        return objectiveViewHolder;
    }


    @Override
    public int getItemCount() {
        // An adapter with no list yet reports zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ObjectiveViewHolder) holder, position);
    }

    public void setItems(List items) {
        // selectedPosition is kept, so the same index stays selected in the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setContrastMode(boolean enable) {
        // Triggers no refresh, and row height and button contrast are fixed when a holder is
        // created, so this must be set before rows exist.
        this.contrastMode = enable;
    }

    public void setListener(OnObjectiveSelectedListener listener) {
        this.listener = listener;
    }

    public void selectItem(EnergyFilter item) {
        for (int i = 0; i < items.size(); i++) {
            // Matches by reference, not by equals; if no entry matches, the selection stays as it
            // was.
            if (items.get(i) == item) {
                updateSelection(i, item);
                return;
            }
        }
    }

    /**
     * An inner class, so it reads the adapter's current contrastMode and formatter.
     */
    public class ObjectiveViewHolder extends BindableViewHolder {
        TextView titleView;
        ObjectivesButton button;
        ImageView statusIcon;

        public ObjectiveViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.objectiveTitle);
            button = itemView.findViewById(ViewIds.objectiveButton);
            button.setContrastMode(contrastMode);
            statusIcon = itemView.findViewById(ViewIds.objectiveSelectedIcon);
        }

        @Override
        public void bind(Object object) {
            bindObjective((EnergyFilter) object);
        }

        @Override
        public void onSelectionChanged(boolean isSelected) {
            // The selection icon is only shown in contrast mode
            if (contrastMode) {
                statusIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void bindObjective(EnergyFilter blueprintObjective) {
            titleView.setText(formatter.getFilterLabel(blueprintObjective));
            button.setType(blueprintObjective);
        }
    }
}
