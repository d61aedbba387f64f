/*
 * Binds top-level group rows by writing the group's name into a text view. It does not check for a
 * CommandsAdapter, so it binds under any tree adapter. The item must be a GroupItem, the kind
 * NodeTreeBuilder puts at the root, or the cast fails.
 */
package app.ui.nodes;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import ch.dalranex.esmartlive.model.NodeGroup;

import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNode;

public class GroupAdapter extends TreeNodeBinder {

    public class GroupHolder extends TreeNodeBinder.Holder {
        public TextView nameView;

        public GroupHolder(View itemView) {
            super(itemView);
            // Looked up once per holder rather than on each bind.
            nameView = (TextView) itemView.findViewById(ResourceIds.GROUP_NAME);
        }

    }

    @Override
    public int layoutId() {
        return IdResIds.GROUP_TYPE;
    }

    @Override
    public GroupHolder createViewHolder(View adapterLayout, View parent) {
        return new GroupHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        GroupHolder groupSwitchHolder = (GroupHolder) holder;
        bindGroupName(groupSwitchHolder, position, treeNode, itemsAdapter);
    }

    public void bindGroupName(GroupHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        GroupItem item = (GroupItem) treeNode.getItem();
        NodeGroup group = item.getGroup();
        // The name is set on every bind, which replaces text left by a recycled row.
        holder.nameView.setText(group.getName());
    }
}
