package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.res2.ResourceIdsB
import ch.dalranex.esmartlive.model.scenes.api.SceneNodePulse

import resources.R

/**
 * Scene tile for a pulse node, on the light tile's layout: the node's name and the pulse icon. A pulse
 * has no on/off state, so the icon only activates the node and the remove icon deactivates it.
 */
class SceneNodePulseButton(context: Context, attrs: AttributeSet?) : BaseSceneNodeButton(context, attrs) {
    private lateinit var nameTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var removeIv: ImageView

    init {
        setContentView(R.layout.vw_button_scene_light)
        iconIv = findViewById<ImageView>(R.id.icon_iv).apply {
            setImageResource(ResourceIdsB.pulseLegacy)
            setOnClickListener {
                val node = sceneNode
                if (node is SceneNodePulse && !node.actived) {
                    node.actived = true
                    markSceneModified()
                    updateView()
                }
            }
        }
        nameTv = findViewById(R.id.name_tv)
        removeIv = findViewById<ImageView>(R.id.remove_iv).apply {
            setOnClickListener {
                val node = sceneNode
                if (node?.actived == true) {
                    node.actived = false
                    markSceneModified()
                    updateView()
                }
            }
        }
    }

    private fun markSceneModified() {
        sceneNode?.scene?.modified = true
    }

    override fun onScenesChanged() {
        updateView()
    }

    override fun updateView() {
        val node = sceneNode
        if (node is SceneNodePulse) {
            nameTv.text = node.node?.name
            // An inactive node is greyed out and its remove icon hidden, as on the other tiles.
            removeIv.visibility = if (node.actived) View.VISIBLE else View.INVISIBLE
            nameTv.alpha = if (node.actived) 1f else .4f
            iconIv.alpha = if (node.actived) 1f else .4f
        }
    }
}
