/*
 * Edits one bathroom on/off light node in the scene configuration. It inflates its layout, wires
 * the icon and the remove icon to click handlers, and redraws itself from the current scene node.
 * Clicking the icon activates an inactive node, and later icon clicks toggle its on state. The
 * remove icon deactivates the node. Each change marks the owning scene modified before updateView
 * redraws, and onScenesChanged also triggers a redraw.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBathroomOnOff

import res.R

class SceneNodeBathroomOnOffButton(context: Context, attrs: AttributeSet?) :
    BaseSceneNodeButton(context, attrs) {
    private lateinit var iconIv: ImageView
    private lateinit var nameTv: TextView
    private lateinit var removeIv: ImageView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        setContentView(R.layout.button_bathroom_light_scene_node_config2)
        iconIv = findViewById(R.id.bathroomLightIconIv)
        iconIv.setOnClickListener { onIconClicked(it) }
        nameTv = findViewById(R.id.nameTv)
        removeIv = findViewById(R.id.removeIv)
        removeIv.setOnClickListener { onRemoveClicked(it) }
    }

    /**
     * A first click on an inactive node only activates it and leaves isOn unchanged, so the node
     * keeps its previous on or off state. Later clicks flip isOn. Nodes that are not
     * SceneNodeBathroomOnOff are ignored.
     */
    private fun onIconClicked(view: View) {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomOnOff) {
            if (node.actived) {
                toggleOnState()
            } else {
                node.setActived(true)
            }
            markSceneModified()
            updateView()
        }
    }

    /**
     * Deactivates any active node, whatever its type. If the node is already inactive, the scene
     * is not marked modified.
     */
    private fun onRemoveClicked(view: View) {
        val node = sceneNode
        if (node != null && node.actived) {
            node.setActived(false)
            markSceneModified()
            updateView()
        }
    }

    /**
     * Uses safe calls, so a missing node or scene is skipped silently.
     */
    private fun markSceneModified() {
        val node = sceneNode
        node?.getScene()?.setModified(true)
    }

    private fun toggleOnState() {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomOnOff) {
            node.setOn(!node.isOn)
        }
    }

    /**
     * An active node shows the on or off drawable and the remove icon at full opacity. An inactive
     * node shows the not-active drawable and dims to 0.4. INVISIBLE keeps the remove icon's layout
     * space, so the row does not shift.
     */
    override fun updateView() {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomOnOff) {
            nameTv.setText(node.node?.name)
            if (node.actived) {
                iconIv.setImageResource(
                    if (node.isOn) R.drawable.s_scene_bathroom_light_on else R.drawable.s_scene_bathroom_light_off
                )
                removeIv.visibility = VISIBLE
                setAlphaFromActived(true)
            } else {
                iconIv.setImageResource(R.drawable.s_scene_bathroom_light_not_active)
                removeIv.visibility = INVISIBLE
                setAlphaFromActived(false)
            }
        }
    }

    private fun setAlphaFromActived(actived: Boolean) {
        val alpha = if (actived) 1.0f else 0.4f
        nameTv.alpha = alpha
        iconIv.alpha = alpha
    }


    public override fun onScenesChanged() {
        updateView()
    }
}
