package ch.dalranex.esmartlive.newui.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic viewholder class for recyclerViews that displays items made of in-memory-objects.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

    /**
     * Instantiate a new one with the root view of its layout.
     *
     * @param itemView root view of the item layout
     */
    public BindableViewHolder(View itemView) {
        // Subclasses bind through bind(Object). They override onSelectionChanged only if they show
        // selection, because the default does nothing.
        super(itemView);
    }

    /**
     * Bind this view holder to a model.
     */
    public abstract void bind(Object e);

    /**
     * Signal that the item represented by this ViewHolder has been selected or deselected.
     *
     * @param selected whether the item is currently selected
     */
    public void onSelectionChanged(boolean selected) {
        // Intentionally blank
    }

}
