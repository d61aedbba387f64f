/*
 * Binds a floor heading row in the scene tree. The holder finds the label once, and each bind
 * writes the name of the item's floor node group into it.
 */
package app.scene.item

import android.view.View
import android.widget.TextView
import app.res2.IdResIds
import app.res2.ResourceIds
import app.scene.tree.TreeAdapter
import app.scene.tree.TreeNode
import app.scene.tree.TreeNodeBinder

class FloorGroupBinder : TreeNodeBinder<FloorGroupBinder.FloorGroupViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_floor_group
    }

    override fun bindTreeNode(
        viewHolder: FloorGroupViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // Here the item must be a FloorItem. Any other item type makes the cast throw
        // ClassCastException. No adapter type check is made, so this row binds with any
        // TreeAdapter.
        val group = (treeNode.item as FloorItem).floorNodeGroup
        viewHolder.label.text = group.name
    }

    override fun createViewHolder(itemView: View, parentView: View): FloorGroupViewHolder {
        return FloorGroupViewHolder(itemView)
    }

    inner class FloorGroupViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The explicit cast throws ClassCastException if the view with this id is not a TextView.
         */
        val label: TextView = rootView.findViewById<View>(ResourceIds.floor_group_name) as TextView
    }
}
