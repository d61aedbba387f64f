/*
 * Binds the subgroup header rows that sit under each top-level group, writing the group's name
 * into a header text view. It expects NodeGroupItem items, which NodeTreeBuilder creates for each
 * child group, and unlike the device binders it does not depend on the adapter type.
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

public class GroupHeaderAdapter extends TreeNodeBinder {

    public class GroupHeaderHolder extends TreeNodeBinder.Holder {
        public TextView nameView;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ResourceIds.GROUP_HEADER_NAME);
        }

    }

    @Override
    public int layoutId() {
        return IdResIds.GROUP_HEADER_TYPE;
    }

    @Override
    public GroupHeaderHolder createViewHolder(View adapterLayout, View parent) {
        return new GroupHeaderHolder(adapterLayout);
    }

    @Override
    public void bindTreeNode(RecyclerView.ViewHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        GroupHeaderHolder groupSwitchHolder = (GroupHeaderHolder) holder;
        bindGroupName(groupSwitchHolder, position, treeNode, itemsAdapter);
    }

    public void bindGroupName(GroupHeaderHolder holder, int position, TreeNode treeNode, TreeAdapter itemsAdapter) {
        // A GroupItem here would throw ClassCastException, because headers and root groups use
        // separate item classes.
        NodeGroupItem item = (NodeGroupItem) treeNode.getItem();
        NodeGroup group = item.getGroup();
        // Set on every bind so a reused header never shows a stale name.
        holder.nameView.setText(group.getName());
    }
}
