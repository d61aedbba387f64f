/*
 * Edits one dimmable light node inside a scene: it shows the node's name, an icon whose level
 * follows the dimmer position, on/off shortcuts, a remove icon and a vertical intensity seek bar.
 * Clicks and seek bar releases write actived or position onto the SceneNodeDimmer, flag the owning
 * scene as modified, then redraw through updateView. The seek bar is shown and hidden only through
 * the public showSeekBar and hideSeekBar, while an icon click on an active node just notifies
 * expandedListener. Placing the seek bar left or right swaps between two ConstraintSets cloned
 * from two layouts.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import resources.R
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeDimmer
import ch.dalranex.esmartlive.newui.gui.ActionCallback
import ch.dalranex.esmartlive.newui.gui.Side
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedLightDimmerImageView
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper

class SceneNodeLightDimmerButton(context: Context, attrs: AttributeSet) : BaseSceneNodeButton(context, attrs),
	SeekBar.OnSeekBarChangeListener {

	companion object {
		/**
		 * Dimmer positions run from 0 to 100; MAX_POSITION is also the seek bar maximum, so
		 * progress maps one to one onto position.
		 */
		private const val MIN_POSITION = 0
		private const val MAX_POSITION = 100
	}

	/**
	 * Both sets are built in initConstraintSets and applied to rootContainer by
	 * applySeekBarsLayout.
	 */
	private lateinit var rightSeekBarsCS: ConstraintSet
	private lateinit var leftSeekBarsCS: ConstraintSet

	/**
	 * Invoked only when the icon is clicked while the node is already active.
	 */
	var expandedListener: ActionCallback? = null
	private lateinit var rootContainer: ConstraintLayout
	private lateinit var iconIv: AnimatedLightDimmerImageView
	private lateinit var nameTv: TextView
	private lateinit var onTv: TextView
	private lateinit var offTv: TextView
	private lateinit var removeIv: ImageView
	// Set while the intensity seek bar is shown; keeps the remove icon hidden
	private var removeMode = false
	/**
	 * RIGHT matches the layout inflated in init, so no set is applied until
	 * setSeekBarsLayoutPosition is called.
	 */
	private var seekBarsLayoutPosition: Side = Side.RIGHT
	private lateinit var seekBarIntensity: SeekBar
	private lateinit var seekBarIntensityContainer: VerticalSeekBarWrapper

	init {
		setContentView(R.layout.scenegalery_module_dimmable)
		initViews()
	}

	fun setSeekBarsLayoutPosition(seekBarsLayoutPosition: Side) {
		this.seekBarsLayoutPosition = seekBarsLayoutPosition
		applySeekBarsLayout()
	}

	private fun initViews() {
		rootContainer = findViewById(R.id.rootContainer)
		iconIv = findViewById(R.id.iconIv)
		iconIv.setOnClickListener { onIconClick(it) }
		nameTv = findViewById(R.id.nameTv)
		offTv = findViewById(R.id.offTv)
		offTv.setOnClickListener { onOffClick(it) }
		onTv = findViewById(R.id.onTv)
		onTv.setOnClickListener { onOnClick(it) }
		removeIv = findViewById(R.id.removeIv)
		removeIv.setOnClickListener { onRemoveClick(it) }
		// Must run before any click handler, since it assigns seekBarIntensity, which the on/off
		// handlers write to.
		initConstraintSets()
		updateView()
	}

	/**
	 * The first click on an inactive node activates it, and a later click asks the listener to
	 * expand; both paths mark the scene modified.
	 */
	private fun onIconClick(view: View) {
		sceneNode.apply {
			if (actived) {
				notifyExpandedListener()
			} else {
				actived = true
			}
		}
		markSceneModified()
		updateView()
	}

	private fun onOffClick(view: View) {
		(sceneNode as? SceneNodeDimmer)?.apply {
			actived = true
			position = MIN_POSITION
			// If the listener is attached, this also fires onProgressChanged, which moves the icon
			// level.
			seekBarIntensity.progress = 0
			markSceneModified()
			updateView()
		}
	}

	private fun onOnClick(view: View) {
		(sceneNode as? SceneNodeDimmer)?.apply {
			actived = true
			position = MAX_POSITION
			seekBarIntensity.progress = MAX_POSITION
			markSceneModified()
			updateView()
		}
	}

	private fun onRemoveClick(view: View) {
		// An inactive node is left untouched, so the scene is not flagged modified.
		sceneNode?.apply {
			if (actived) {
				actived = false
				markSceneModified()
				updateView()
			}
		}
	}

	private fun notifyExpandedListener() {
		expandedListener?.onAction()
	}

	private fun clearSeekBarListener() {
		seekBarIntensity.setOnSeekBarChangeListener(null)
	}

	private fun markSceneModified() {
		sceneNode?.scene?.modified = true
	}

	private fun setSeekBarListener() {
		seekBarIntensity.setOnSeekBarChangeListener(this)
	}

	private fun initConstraintSets() {
		rightSeekBarsCS = ConstraintSet()
		leftSeekBarsCS = ConstraintSet()
		// Cloning the layout inflated in init lets rightSeekBarsCS restore the default placement
		// after a switch to LEFT.
		rightSeekBarsCS.clone(context, R.layout.scenegalery_module_dimmable)
		leftSeekBarsCS.clone(context, R.layout.scenegalery_module_dimmable_left_seekbar)
		seekBarIntensityContainer = findViewById(R.id.seekBarIntensityContainer)
		seekBarIntensity = findViewById(R.id.seekBarIntensity)
		seekBarIntensity.max = MAX_POSITION
	}

	private fun applySeekBarsLayout() {
		if (seekBarsLayoutPosition == Side.LEFT) {
			leftSeekBarsCS.applyTo(rootContainer)
		} else {
			rightSeekBarsCS.applyTo(rootContainer)
		}
	}

	/**
	 * Does nothing unless the node is a SceneNodeDimmer; an inactive node shows the icon at level
	 * 0, hides all controls and dims to 0.4 alpha.
	 */
	override fun updateView() {
		(sceneNode as? SceneNodeDimmer)?.apply {
			nameTv.text = node?.name
			if (actived) {
				iconIv.setLevel(position, MIN_POSITION, MAX_POSITION)
				if (removeMode) {
					removeIv.visibility = View.INVISIBLE
				} else {
					removeIv.visibility = View.VISIBLE
				}
				onTv.visibility = View.VISIBLE
				offTv.visibility = View.VISIBLE
				nameTv.alpha = 1f
				iconIv.alpha = 1f
			} else {
				iconIv.setLevel(MIN_POSITION, MIN_POSITION, MAX_POSITION)
				removeIv.visibility = View.INVISIBLE
				onTv.visibility = View.INVISIBLE
				offTv.visibility = View.INVISIBLE
				nameTv.alpha = 0.4f
				iconIv.alpha = 0.4f
			}
		}
	}

	fun hideSeekBar() {
		removeMode = false
		removeIv.visibility = View.VISIBLE
		seekBarIntensityContainer.visibility = View.GONE
	}

	/**
	 * Only previews the level on the icon while dragging; the node's position is written in
	 * onStopTrackingTouch.
	 */
	override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
		iconIv.setLevel(progress, MIN_POSITION, MAX_POSITION)
	}

	override fun onScenesChanged() {
		updateView()
	}

	override fun onStartTrackingTouch(seekBar: SeekBar) {

	}

	/**
	 * Commits the released progress, for example 37, as the node position and flags the scene.
	 */
	override fun onStopTrackingTouch(seekBar: SeekBar) {
		val progress = seekBar.progress
		(sceneNode as? SceneNodeDimmer)?.let {
			if (seekBar == seekBarIntensity) {
				it.position = progress
				markSceneModified()
				updateView()
			}
		}

	}

	fun showSeekBar() {
		removeMode = true
		removeIv.visibility = View.INVISIBLE
		seekBarIntensityContainer.visibility = View.VISIBLE
		(sceneNode as? SceneNodeDimmer)?.let {
			// Detach the listener so setting the progress does not count as a user change
			clearSeekBarListener()
			// SeekBar clamps progress to 0..100, so a position outside that range shows at the
			// nearest end.
			seekBarIntensity.progress = it.position
			setSeekBarListener()
		}
	}

}
