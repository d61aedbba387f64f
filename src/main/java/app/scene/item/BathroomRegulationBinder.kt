/*
 * Binds a scene tree row with a SceneNodeBathroomRegulationButton. The adapter gets the row layout
 * from layoutId and makes the holder with createViewHolder. Every later bind goes through
 * bindTreeNode, which assigns the row's scene node to the button through its sceneNode property.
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
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodeBathroomRegulationButton

class BathroomRegulationBinder :
    TreeNodeBinder<BathroomRegulationBinder.BathroomRegulationViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_bathroom_regulation
    }

    override fun bindTreeNode(
        viewHolder: BathroomRegulationViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // The item must be a SceneNodeItem, or the cast throws ClassCastException.
        val node = (treeNode.item as SceneNodeItem).sceneNode

        // The node is only passed on when the adapter also implements SceneIconSelectionHolder.
        // Otherwise the button is left as it is.
        if (adapter is SceneIconSelectionHolder) {
            bindNodeToButton(viewHolder, position, adapter, node)
        }
    }

    private fun bindNodeToButton(viewHolder: BathroomRegulationViewHolder, position: Int, adapter: TreeAdapter, node: SceneNode) {
        viewHolder.button.sceneNode = node
    }

    override fun createViewHolder(itemView: View, parentView: View): BathroomRegulationViewHolder {
        return BathroomRegulationViewHolder(itemView)
    }

    inner class BathroomRegulationViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The button is found once per holder and reused on every bind.
         */
        val button: SceneNodeBathroomRegulationButton = rootView.findViewById(ResourceIds.bathroom_regulation_button)
    }
}
