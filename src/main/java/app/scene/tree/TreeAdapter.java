package app.scene.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a flat list: each node, then the children of the expanded ones, depth first. Each
 * row is drawn by the binder whose layout id is its item's view type.
 */
public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends TreeNodeBinder> binders;
    private final List<TreeNode> displayedNodes = new ArrayList<>();

    public TreeAdapter(List<? extends TreeNodeBinder> binders) {
        this.binders = binders;
    }

    /** Replaces the shown tree by the given root nodes. */
    public void setNodes(List<TreeNode> roots) {
        displayedNodes.clear();
        for (TreeNode root : roots) {
            addShown(root);
        }
        notifyDataSetChanged();
    }

    private void addShown(TreeNode node) {
        displayedNodes.add(node);
        if (node.getExpansion().isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                addShown(child);
            }
        }
    }

    public List<TreeNode> getDisplayedNodes() {
        return displayedNodes;
    }

    /** Binds every shown row again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return displayedNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return displayedNodes.get(position).getItem().getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).createViewHolder(itemView, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayedNodes.get(position);
        binderFor(node.getItem().getViewType()).bindTreeNode(holder, position, node, this);
    }

    private TreeNodeBinder binderFor(int viewType) {
        for (TreeNodeBinder binder : binders) {
            if (binder.layoutId() == viewType) {
                return binder;
            }
        }
        throw new IllegalStateException("No binder for view type " + viewType);
    }
}
