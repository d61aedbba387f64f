/*
 * Binds an expandable blinds row whose seek bars are shown only for the row the adapter holds as
 * selected. bindTreeNode hands the node to bindExpandableNode, which reads selectedPosition,
 * places the seek bars, shows or hides them and installs a tap listener. That listener calls
 * expandNode, which writes the new selectedPosition and re-binds the affected rows, so
 * bindExpandableNode runs for them again. The selectedPosition on the adapter is the shared state,
 * and -1 means no row is expanded.
 */
package app.scene.item

import android.view.View
import app.res2.IdResIds
import app.res2.ResourceIds
import app.scene.tree.TreeAdapter
import app.scene.tree.TreeNode
import app.scene.tree.TreeNodeBinder
import app.scenes.ui.SceneIconSelectionHolder
import ch.dalranex.esmartlive.model.scenes.api.SceneNode
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodeBlindsButton

/**
 * The builder is used here only to work out where the seek bars are laid out for a row.
 */
class BlindsBinder(private val sceneNodeTreeBinderUtils: SceneTreeBuilder) :
    TreeNodeBinder<BlindsBinder.BlindsViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_blinds
    }

    override fun bindTreeNode(
        viewHolder: BlindsViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // The cast throws ClassCastException if the item is not a SceneNodeItem.
        val node = (treeNode.item as SceneNodeItem).sceneNode

        if (adapter is SceneIconSelectionHolder) {
            bindExpandableNode(viewHolder, position, adapter, node)
        }
    }

    private fun bindExpandableNode(viewHolder: BlindsViewHolder, position: Int, adapter: TreeAdapter, node: SceneNode) {
        viewHolder.button.sceneNode = node

        val selectionHolder = adapter as SceneIconSelectionHolder
        // The row is expanded exactly when its adapter position equals the stored selection.
        val isSelected = position == selectionHolder.selectedPosition

        // The layout position comes from the builder, given the context, the selection holder and
        // this row's position. It is set on every bind, before the bars are shown or hidden.
        viewHolder.button.setSeekBarsLayoutPosition(
            sceneNodeTreeBinderUtils.getSwipeDirection(viewHolder.itemView.context, selectionHolder, position)
        )

        if (isSelected)
            viewHolder.button.showSeekBars()
        else
            viewHolder.button.hideSeekBars()

        val selected = isSelected

        // The listener captures the value this row was bound with, so a tap toggles against that
        // state. The re-bind in expandNode replaces the listener with one that holds the new
        // value.
        viewHolder.button.setExpandedListener { expandNode(adapter, selected, position) }
        viewHolder.button.sceneNode = node
    }

    private fun expandNode(adapter: TreeAdapter, selected: Boolean, position: Int) {
        val selectionHolder = (adapter as SceneIconSelectionHolder)
        // This is read before the write below, so the row that loses its expansion can still be
        // re-bound.
        val previousPosition = selectionHolder.selectedPosition
        // -1 collapses the node that is expanded now
        selectionHolder.selectedPosition = if (selected) -1 else position
        // This row and the previously expanded row are re-bound here. Other rows show the new
        // selection when they are next bound.
        if (previousPosition != -1 && previousPosition != position) {
            // For example, with row 2 expanded, a tap on row 5 sets selectedPosition to 5,
            // re-binds row 2 here and then row 5. A second tap on row 5 sets it to -1, and because
            // previousPosition equals position, only row 5 is re-bound.
            adapter.refreshItem(previousPosition)
        }
        adapter.refreshItem(position)
    }

    override fun createViewHolder(itemView: View, parentView: View): BlindsViewHolder {
        return BlindsViewHolder(itemView)
    }

    inner class BlindsViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The button is found once per holder and reused across binds.
         */
        val button: SceneNodeBlindsButton = rootView.findViewById(ResourceIds.blinds_button)
    }
}
