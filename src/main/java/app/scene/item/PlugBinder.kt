/*
 * Binds scene-tree rows that hold a plug node to a plug button. TreeAdapter inflates this layout
 * id and picks the binder by it, createViewHolder looks the button up once per inflated row, and
 * bindTreeNode hands the row's scene node to that button.
 */
package app.scene.item

import android.view.View
import app.res2.IdResIds
import app.res2.ResourceIds
import app.scene.tree.TreeAdapter
import app.scene.tree.TreeNode
import app.scene.tree.TreeNodeBinder
import app.scenes.ui.SceneIconSelectionHolder
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodePlugButton

/**
 * Binds a plug node (the rows of SceneItemTypeQ1) to its button, like LightBinder.
 */
class PlugBinder :
    TreeNodeBinder<PlugBinder.PlugViewHolder>() {

    override fun layoutId(): Int {
        // Items meant for this binder must report this value as their view type, or TreeAdapter
        // finds no binder.
        return IdResIds.SCENE_ITEM_TYPE_Q1
    }

    override fun bindTreeNode(
        viewHolder: PlugViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // The cast throws if an item of another class reports this view type.
        val node = (treeNode.item as SceneNodeItem).sceneNode
        // With any other adapter a recycled button keeps the node it showed before.
        if (adapter is SceneIconSelectionHolder) {
            viewHolder.button.sceneNode = node
        }
    }

    override fun createViewHolder(itemView: View, parentView: View): PlugViewHolder {
        return PlugViewHolder(itemView)
    }

    inner class PlugViewHolder(rootView: View) : Holder(rootView) {
        val button: SceneNodePlugButton = rootView.findViewById(ResourceIds.PLUG_BUTTON)
    }
}
