/*
 * Binds scene-tree rows that hold a pulse node to a pulse button. TreeAdapter inflates this layout
 * id and matches it against the row's view type, createViewHolder finds the button once per
 * inflated row, and bindTreeNode passes it the row's scene node.
 */
package app.scene.item

import android.view.View
import app.res2.IdResIds
import app.res2.ResourceIds
import app.scene.tree.TreeAdapter
import app.scene.tree.TreeNode
import app.scene.tree.TreeNodeBinder
import app.scenes.ui.SceneIconSelectionHolder
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons.SceneNodePulseButton

/**
 * Binds a pulse node (the rows of SceneItemTypeR1) to its scene tile, like LightBinder.
 */
class PulseBinder :
    TreeNodeBinder<PulseBinder.PulseViewHolder>() {

    override fun layoutId(): Int {
        // This must equal the view type of the items drawn here, because TreeAdapter selects
        // binders by that match.
        return IdResIds.SCENE_ITEM_TYPE_R1
    }

    override fun bindTreeNode(
        viewHolder: PulseViewHolder,
        position: Int,
        treeNode: TreeNode,
        adapter: TreeAdapter
    ) {
        // The cast throws for any other item class carrying this view type.
        val node = (treeNode.item as SceneNodeItem).sceneNode
        if (adapter is SceneIconSelectionHolder) {
            // Otherwise nothing is set, so a reused holder's button keeps its earlier node.
            viewHolder.button.sceneNode = node
        }
    }

    override fun createViewHolder(itemView: View, parentView: View): PulseViewHolder {
        return PulseViewHolder(itemView)
    }

    inner class PulseViewHolder(rootView: View) : Holder(rootView) {
        val button: SceneNodePulseButton = rootView.findViewById(ResourceIds.pulseButton)
    }
}
