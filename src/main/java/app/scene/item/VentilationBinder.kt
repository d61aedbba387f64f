/*
 * Binds an expandable ventilation row. The row whose position matches the adapter's
 * selectedPosition shows its seek bar, and every other row shows its remove button. bindTreeNode
 * forwards to bindExpandableNode, which sets the node, places the seek bar, picks one of those two
 * views and installs a listener. That listener calls expandNode, which writes the new selection
 * and refreshes the whole adapter, so every row binds again against the shared selectedPosition,
 * where -1 means no row is expanded.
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
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodeVentilationButton

class VentilationBinder(private val sceneNodeTreeBinderUtils: SceneTreeBuilder) :
    TreeNodeBinder<VentilationBinder.VentilationViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_ventilation
    }

    override fun bindTreeNode(
        viewHolder: VentilationViewHolder,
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

    private fun bindExpandableNode(viewHolder: VentilationViewHolder, position: Int, adapter: TreeAdapter, node: SceneNode) {
        viewHolder.button.sceneNode = node

        val selectionHolder = adapter as SceneIconSelectionHolder
        val isSelected = position == selectionHolder.selectedPosition

        // The builder computes the seek bar placement from the context, the selection holder and
        // this row's position.
        viewHolder.button.setSeekBarsLayoutPosition(
            sceneNodeTreeBinderUtils.getSwipeDirection(viewHolder.itemView.context, selectionHolder, position)
        )

        // A row that is not selected shows its remove button instead of a hidden seek bar.
        if (isSelected)
            viewHolder.button.showSeekBar()
        else
            viewHolder.button.showRemoveButton()

        val selected = isSelected

        // The listener keeps the selection state from this bind. The full refresh that follows a
        // tap rebinds the row with a new listener.
        viewHolder.button.setExpandedListener { expandNode(adapter, selected, position) }
        viewHolder.button.sceneNode = node
    }

    private fun expandNode(adapter: TreeAdapter, selected: Boolean, position: Int) {
        val selectionHolder = (adapter as SceneIconSelectionHolder)
        // -1 collapses the node that is expanded now
        selectionHolder.selectedPosition = if (selected) -1 else position
        // Refreshing everything re-binds all rows, so no previous position has to be tracked. For
        // example, with row 4 expanded, a tap on row 1 sets selectedPosition to 1, and after the
        // refresh row 4 shows its remove button.
        adapter.refresh()
    }

    override fun createViewHolder(itemView: View, parentView: View): VentilationViewHolder {
        return VentilationViewHolder(itemView)
    }

    inner class VentilationViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The button is found once per holder and reused on every bind.
         */
        val button: SceneNodeVentilationButton = rootView.findViewById(ResourceIds.ventilation_button)
    }
}
