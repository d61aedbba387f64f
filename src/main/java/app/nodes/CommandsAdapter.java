/*
 * Tree adapter for the commands grid that remembers the RecyclerView it is attached to and maps a
 * NodeGroup to its row index among the displayed nodes. The fragment uses positionOf to pick a
 * scroll target and reads the grid layout manager through the stored view.
 */
package app.nodes;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.nodes.GroupItem;
import app.ui.nodes.NodeGroupItem;
import app.ui.nodes.NodeItem;

import ch.dalranex.esmartlive.model.NodeGroup;

import java.util.Iterator;
import java.util.List;

import app.scene.tree.TreeNode;
import app.scene.tree.TreeAdapter;

public class CommandsAdapter extends TreeAdapter {
    private RecyclerView recyclerView;

    /**
     * -1 means no row is selected; only the setter changes it here.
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

    public GridLayoutManager getGridLayoutManager() {
        // This works only after onAttachedToRecyclerView has stored the view, and the cast
        // requires the attached layout manager to be a GridLayoutManager.
        return (GridLayoutManager) this.getRecyclerView().getLayoutManager();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    // Returns the item count when no item shows the group
    public int positionOf(NodeGroup group) {
        Iterator iterator = this.getDisplayedNodes().iterator();
        int position = 0;
        while (iterator.hasNext()) {
            TreeNode item = (TreeNode) iterator.next();
            // A row matches when its group item or node-group item holds the group, or when its
            // node item's node equals the group; the first match in display order wins.
            if (item.getItem() instanceof GroupItem && ((GroupItem) item.getItem()).getGroup().equals(group)
                    || item.getItem() instanceof NodeGroupItem && ((NodeGroupItem) item.getItem()).getGroup().equals(group)
                    || item.getItem() instanceof NodeItem && ((NodeItem) item.getItem()).getNode().equals(group)) {
                return position;
            }
            position++;
        }
        return position;
    }
}
