/*
 * Shows one light node of a scene as a toggle button whose on and off icons come from XML
 * attributes. A tap on the icon first activates an inactive node, and later taps flip isOn; the
 * remove icon deactivates the node. Each change marks the node's scene as modified and redraws
 * through updateView, which also runs on onScenesChanged and ignores nodes that are not a
 * SceneNodeLight.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.dalranex.esmartlive.model.scenes.api.SceneNodeLight

import resources.R

class SceneNodeLightButton : BaseSceneNodeButton {
    /**
     * Drawable ids read from the SceneNodeLightButton styleable: 0 when no attributes are passed,
     * and -1 when a given attribute is missing.
     */
    private var offIconRes = 0
    private var onIconRes = 0

    private lateinit var nameTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var removeIv: ImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passes zero for the style attribute and the style resource, so only the XML attributes
        // and the theme supply values.
        initView(context, attrs, 0, 0)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        setContentView(R.layout.vw_button_scene_light)

        attrs?.let {
            val typedArray =
                this.context.obtainStyledAttributes(attrs, R.styleable.SceneNodeLightButton, defStyleAttr, defStyleRes)
            offIconRes = typedArray.getResourceId(R.styleable.SceneNodeLightButton_offIcon, -1)
            onIconRes = typedArray.getResourceId(R.styleable.SceneNodeLightButton_onIcon, -1)
            // Recycled only after both ids have been read from the TypedArray.
            typedArray.recycle()
        }

        iconIv = findViewById<ImageView>(R.id.icon_iv).apply {
            setOnClickListener {
                val node = sceneNode
                // The first tap only activates the node and keeps its last isOn value; later taps
                // toggle isOn. Nodes that are not lights are ignored.
                if (node is SceneNodeLight) {
                    if (node.actived) {
                        toggleOn()
                    } else {
                        node.actived = true
                    }
                    markSceneModified()
                    updateView()
                }
            }
        }
        nameTv = findViewById(R.id.name_tv)
        removeIv = findViewById<ImageView>(R.id.remove_iv).apply {
            setOnClickListener {
                val node = sceneNode
                // Acts on any node type, and only when the node is active.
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

    private fun toggleOn() {
        val node = sceneNode
        if (node is SceneNodeLight) {
            node.isOn = !node.isOn
        }
    }

    override fun updateView() {
        val node = sceneNode
        if (node is SceneNodeLight) {
            nameTv.text = node.node?.name
            if (node.actived) {
                // An active node shows the on or off icon by isOn; an inactive one always shows
                // the off icon, dimmed, whatever isOn holds.
                iconIv.setImageResource(if (node.isOn) onIconRes else offIconRes)
                removeIv.visibility = View.VISIBLE
                nameTv.alpha = 1f
                iconIv.alpha = 1f
            } else {
                iconIv.setImageResource(offIconRes)
                removeIv.visibility = View.INVISIBLE
                nameTv.alpha = .4f
                iconIv.alpha = .4f
            }
        }
    }
}
