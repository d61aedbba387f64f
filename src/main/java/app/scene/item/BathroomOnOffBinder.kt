/*
 * Binds a scene tree row that holds a SceneNodeBathroomOnOffButton. The tree adapter takes the
 * layout from layoutId and builds one holder per inflated row with createViewHolder. On each bind
 * it calls bindTreeNode, which hands the row's scene node to the button.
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
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodeBathroomOnOffButton

class BathroomOnOffBinder :
    TreeNodeBinder<BathroomOnOffBinder.BathroomOnOffViewHolder>() {

    override fun layoutId(): Int {
        return IdResIds.item_scene_node_bathroom_on_off
    }

    override fun bindTreeNode(
        viewHolder: BathroomOnOffViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // The cast throws ClassCastException if this binder is used for a row whose item is not a
        // SceneNodeItem.
        val node = (treeNode.item as SceneNodeItem).sceneNode
        // When the adapter is not a SceneIconSelectionHolder, the button is not given this node at
        // all.
        if (adapter is SceneIconSelectionHolder) {
            bindNodeToButton(viewHolder, position, adapter, node)
        }
    }

    private fun bindNodeToButton(viewHolder: BathroomOnOffViewHolder, position: Int, adapter: TreeAdapter, node: SceneNode) {
        viewHolder.button.setSceneNode(node)
    }

    override fun createViewHolder(itemView: View, parentView: View): BathroomOnOffViewHolder {
        return BathroomOnOffViewHolder(itemView)
    }

    inner class BathroomOnOffViewHolder(rootView: View) : Holder(rootView) {
        /**
         * The button is looked up once when the holder is built, so each bind reuses it instead of
         * searching the layout again.
         */
        val button: SceneNodeBathroomOnOffButton = rootView.findViewById(ResourceIds.bathroom_on_off_button)
    }
}
