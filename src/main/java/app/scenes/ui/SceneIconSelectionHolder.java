package app.scenes.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scene.tree.TreeAdapter;

import java.util.List;

/** Keeps the attached RecyclerView and the selected position. */
public class SceneIconSelectionHolder extends TreeAdapter {
    private RecyclerView recyclerView;
    /**
     * -1 means nothing is selected; the setter accepts any value without a range check.
     */
    private int selectedPosition = -1;

    public SceneIconSelectionHolder(List items) {
        super(items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public GridLayoutManager getGridLayoutManager() {
        // Works only after onAttachedToRecyclerView has stored a RecyclerView whose layout manager is a
        // GridLayoutManager; otherwise this throws.
        return (GridLayoutManager) getRecyclerView().getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
