/*
 * Binds a scene tree row that holds a SceneNodeHeatingButton. The adapter inflates the layout from
 * layoutId and gets its holder from createViewHolder. Then bindTreeNode gives the button the row's
 * scene node, but only when the adapter is a SceneIconSelectionHolder.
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
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodeHeatingButton

class HeatingBinder :
    TreeNodeBinder<HeatingBinder.HeatingViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_heating
    }

    override fun bindTreeNode(
        viewHolder: HeatingViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // The item must be a SceneNodeItem, or the cast throws ClassCastException.
        val node = (treeNode.item as SceneNodeItem).sceneNode
        if (adapter is SceneIconSelectionHolder) {
            // Only the node is set here. The position and adapter are passed along but not read.
            bindNodeToButton(viewHolder, position, adapter, node)
        }
    }

    private fun bindNodeToButton(viewHolder: HeatingViewHolder, position: Int, adapter: TreeAdapter, node: SceneNode) {
        viewHolder.button.sceneNode = node
    }

    override fun createViewHolder(itemView: View, parentView: View): HeatingViewHolder {
        return HeatingViewHolder(itemView)
    }

    inner class HeatingViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The button is looked up once per holder and reused on each bind.
         */
        val button: SceneNodeHeatingButton = rootView.findViewById(ResourceIds.heating_button)
    }
}
