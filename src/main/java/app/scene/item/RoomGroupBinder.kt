package app.scene.item

import android.view.View
import android.widget.TextView
import app.res2.IdResIds
import app.res2.ResourceIds
import app.scene.tree.TreeAdapter
import app.scene.tree.TreeNode
import app.scene.tree.TreeNodeBinder

/**
 * Binds a room group header row, the rows of RoomItem. Like the floor row, it shows only the
 * group's name and takes no part in node selection.
 */
class RoomGroupBinder : TreeNodeBinder<RoomGroupBinder.RoomGroupViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.ROOM_ITEM
    }

    override fun bindTreeNode(
        viewHolder: RoomGroupViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // Items bound here must be RoomItem; any other item type makes this cast throw.
        val group = (treeNode.item as RoomItem).roomNodeGroup
        viewHolder.label.text = group.name
    }

    override fun createViewHolder(itemView: View, parentView: View): RoomGroupViewHolder {
        return RoomGroupViewHolder(itemView)
    }

    inner class RoomGroupViewHolder(rootView: View) : Holder(rootView) {
        val label: TextView = rootView.findViewById<View>(ResourceIds.floor_group_name) as TextView
    }
}
