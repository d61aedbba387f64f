/*
 * Edits one switchable plug node inside a scene. A click on the icon first activates the node and
 * then, on later clicks, flips its on state; the remove icon deactivates it. Each change flags the
 * owning scene as modified and redraws through updateView, which picks the on or off icon read
 * from the view's XML attributes.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import resources.R
import ch.dalranex.esmartlive.model.scenes.api.SceneNodePlug

class SceneNodePlugButton(context: Context, attrs: AttributeSet?) : BaseSceneNodeButton(context, attrs) {

	private lateinit var removeIv: ImageView
	private lateinit var nameTv: TextView
	private lateinit var iconIv: ImageView
	/**
	 * Stay 0 when attrs is null, and become -1 when the attribute is missing.
	 */
	private var offIconRes: Int = 0
	private var onIconRes: Int = 0

	init {
		initViews(context, attrs, 0, 0)
	}

	private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
		setContentView(R.layout.scenegalery_module_switch)
		attrs?.let {
			with(this.context.obtainStyledAttributes(it, R.styleable.SceneNodePlugButton, defStyleAttr, defStyleRes)) {
				offIconRes = getResourceId(R.styleable.SceneNodePlugButton_moduleOffIcon, -1)
				onIconRes = getResourceId(R.styleable.SceneNodePlugButton_moduleOnIcon, -1)
				// The TypedArray must be recycled once both ids are read.
				recycle()
			}
		}
		iconIv = findViewById(R.id.iconIv)
		iconIv.setOnClickListener {
			onIconClick(it)
		}
		nameTv = findViewById(R.id.nameTv)
		removeIv = findViewById(R.id.removeIv)
		removeIv.setOnClickListener {
			onRemoveClick(it)
		}
	}

	/**
	 * Does nothing unless the node is a SceneNodePlug.
	 */
	private fun onIconClick(view: View) {
		(sceneNode as? SceneNodePlug)?.apply {
			if (actived) {
				toggleOn()
			} else {
				actived = true
			}
			markSceneModified()
			updateView()
		}
	}

	/**
	 * An inactive node is left untouched, so the scene is not flagged modified.
	 */
	private fun onRemoveClick(view: View) {
		sceneNode?.apply {
			if (actived) {
				actived = false
				markSceneModified()
				updateView()
			}
		}
	}

	private fun markSceneModified() {
		sceneNode?.scene?.modified = true
	}

	private fun toggleOn() {
		(sceneNode as? SceneNodePlug)?.apply {
			isOn = !isOn
		}
	}

	override fun updateView() {
		(sceneNode as? SceneNodePlug)?.let {
			nameTv.text = it.node?.name
			if (it.actived) {
				iconIv.setImageResource(if (it.isOn) onIconRes else offIconRes)
				removeIv.visibility = View.VISIBLE
				nameTv.alpha = 1f
				iconIv.alpha = 1f
			} else {
				// An inactive node always shows the off icon, whatever isOn holds.
				iconIv.setImageResource(offIconRes)
				removeIv.visibility = View.INVISIBLE
				nameTv.alpha = 0.4f
				iconIv.alpha = 0.4f
			}
		}
	}

	override fun onScenesChanged() {
		updateView()
	}


}
