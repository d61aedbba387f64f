package app.scene.tree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the tree nodes whose item has this binder's layout id as view type.
 */
public abstract class TreeNodeBinder<VH extends RecyclerView.ViewHolder> {

    /** The layout inflated for the rows of this binder, and the view type of their items. */
    public abstract int layoutId();

    public abstract VH createViewHolder(View itemView, View parentView);

    public abstract void bindTreeNode(VH viewHolder, int position, TreeNode treeNode, TreeAdapter adapter);

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
