package app.nodes;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.nodes.GroupItem;
import app.ui.nodes.NodeGroupItem;
import app.ui.nodes.NodeItem;

import ch.dalranex.esmartlive.model.NodeGroup;

import java.util.Iterator;
import java.util.List;

import listadapter.AdapterItem;
import listadapter.ItemAdapter;

/**
 * Adapter for the commands grid that keeps the RecyclerView it is attached to.
 */
public class CommandsAdapter extends ItemAdapter {
    private RecyclerView recyclerView;

    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public CommandsAdapter(List list) {
        super(list);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * recyclerView is null until onAttachedToRecyclerView runs. The cast requires a
     * GridLayoutManager.
     */
    public GridLayoutManager getGridLayoutManager() {
        return (GridLayoutManager) this.getRecyclerView().getLayoutManager();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    // Returns the item count when no item shows the group
    public int positionOf(NodeGroup group) {
        Iterator iterator = this.itemIterator();
        int position = 0;
        while (iterator.hasNext()) {
            AdapterItem item = (AdapterItem) iterator.next();
            // Headers and node groups match by group, and nodes match by their node. The first
            // match wins.
            if (item.getContent() instanceof GroupItem && ((GroupItem) item.getContent()).getGroup().equals(group)
                    || item.getContent() instanceof NodeGroupItem && ((NodeGroupItem) item.getContent()).getGroup().equals(group)
                    || item.getContent() instanceof NodeItem && ((NodeItem) item.getContent()).getNode().equals(group)) {
                return position;
            }
            position++;
        }
        // With 5 items and no match this returns 5, one past the last index.
        return position;
    }
}
