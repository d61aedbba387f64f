/*
 * Binds an expandable dimmer row whose single seek bar shows only for the row the adapter holds as
 * selected. bindTreeNode forwards to bindExpandableNode, which compares the row position with
 * selectedPosition, places the seek bar, shows or hides it and sets a callback. The callback runs
 * expandNode, which stores the new selection and re-binds the affected rows, so each of them runs
 * bindExpandableNode again with the new value. The selectedPosition on the adapter is shared by
 * all rows, and -1 means none is expanded.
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
import ch.dalranex.esmartlive.newui.gui.ActionCallback
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodeLightDimmerButton

/**
 * The builder only supplies the seek bar layout position for a row.
 */
class LightDimmerBinder(private val sceneNodeTreeBinderUtils: SceneTreeBuilder) :
    TreeNodeBinder<LightDimmerBinder.LightDimmerViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_light_dimmer
    }

    override fun bindTreeNode(
        viewHolder: LightDimmerViewHolder,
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

    private fun bindExpandableNode(viewHolder: LightDimmerViewHolder, position: Int, adapter: TreeAdapter, node: SceneNode) {
        viewHolder.button.sceneNode = node

        val selectionHolder = adapter as SceneIconSelectionHolder
        // A row counts as expanded exactly when its position matches the stored selection.
        val isSelected = position == selectionHolder.selectedPosition

        // The placement is recomputed from the context, the selection holder and the position on
        // every bind, before the seek bar is shown or hidden.
        viewHolder.button.setSeekBarsLayoutPosition(
            sceneNodeTreeBinderUtils.getSwipeDirection(viewHolder.itemView.context, selectionHolder, position)
        )

        if (isSelected)
            viewHolder.button.showSeekBar()
        else
            viewHolder.button.hideSeekBar()

        val selected = isSelected

        // The ActionCallback captures the selection state from this bind, so a tap toggles against
        // what the row shows. Each re-bind installs a new callback holding the updated value.
        viewHolder.button.expandedListener = ActionCallback { expandNode(adapter, selected, position) }
        viewHolder.button.sceneNode = node
    }

    private fun expandNode(adapter: TreeAdapter, selected: Boolean, position: Int) {
        val selectionHolder = (adapter as SceneIconSelectionHolder)
        // This is read before selectedPosition is overwritten, so the row that loses its expansion
        // is still known.
        val previousPosition = selectionHolder.selectedPosition
        // -1 collapses the node that is expanded now
        selectionHolder.selectedPosition = if (selected) -1 else position
        // This row and the row that was expanded before are re-bound here.
        adapter.refreshItem(position)
        // For example, with row 3 expanded, a tap on row 7 sets selectedPosition to 7 and re-binds
        // row 7, then row 3. A tap on the expanded row 7 sets -1, and since previousPosition
        // equals position, row 7 is not re-bound twice.
        if (previousPosition != -1 && previousPosition != position) {
            adapter.refreshItem(previousPosition)
        }
    }

    override fun createViewHolder(itemView: View, parentView: View): LightDimmerViewHolder {
        return LightDimmerViewHolder(itemView)
    }

    inner class LightDimmerViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The button is looked up once per holder.
         */
        val button: SceneNodeLightDimmerButton = rootView.findViewById(ResourceIds.light_dimmer_button)
    }
}
