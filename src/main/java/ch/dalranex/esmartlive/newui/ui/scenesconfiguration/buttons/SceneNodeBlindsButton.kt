/*
 * A scene-editor row for one blind entry: it shows the blind's name and an animated icon, and lets
 * the user switch the entry on or off, jump it fully open (0) or closed (100), and tune position
 * and optional orientation on vertical seek bars. Every edit writes straight into the scene node,
 * sets the owning scene's modified flag and then redraws through updateView. The seek bars appear
 * only after the owner calls showSeekBars, and hideSeekBars hides them again.
 * setSeekBarsLayoutPosition chooses which of two cloned ConstraintSets places the bars.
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
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBlind
import ch.dalranex.esmartlive.newui.gui.ActionCallback
import ch.dalranex.esmartlive.newui.gui.Side
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedBlindsImageView
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper
import res.LayoutIds
import res.ViewIds

class SceneNodeBlindsButton(
    context: Context?, attrs: AttributeSet?
) : BaseSceneNodeButton(context, attrs), SeekBar.OnSeekBarChangeListener {

    private lateinit var rootContainer: ConstraintLayout

    private lateinit var iconIv: AnimatedBlindsImageView

    private lateinit var nameTv: TextView

    private lateinit var seekBarPositionContainer: VerticalSeekBarWrapper
    private lateinit var seekBarOrientationContainer: VerticalSeekBarWrapper
    private lateinit var seekBarPosition: SeekBar
    private lateinit var seekBarOrientation: SeekBar

    private lateinit var openBlindsIv: ImageView
    private lateinit var closeBlindsIv: ImageView

    /**
     * Cloned from two layouts in initSeekBars; applying one of them to rootContainer moves the
     * seek bars to that side.
     */
    private lateinit var rightSeekBarsCS: ConstraintSet
    private lateinit var leftSeekBarsCS: ConstraintSet

    private lateinit var removeIv: ImageView

    private var expandedListener: ActionCallback? = null

    /**
     * True from showSeekBars until hideSeekBars; while it is true, updateView keeps the remove
     * icon hidden.
     */
    private var editing: Boolean = false
    private var seekBarsPosition = Side.RIGHT

    /**
     * The layout is set before bindViews so that its findViewById lookups can find the views.
     */
    init {
        setContentView(LayoutIds.sceneNodeBlindsButton)
        bindViews()
    }
    private fun bindViews() {
        rootContainer = findViewById(ViewIds.rootContainer)

        iconIv = findViewById(ViewIds.icon)
        iconIv.setOnClickListener { onIconClick(it)}

        nameTv = findViewById(ViewIds.name)

        closeBlindsIv = findViewById(ViewIds.closeBlinds)
        closeBlindsIv.setOnClickListener { v -> onCloseBlindsClick(v) }
        openBlindsIv = findViewById(ViewIds.openBlinds)
        openBlindsIv.setOnClickListener { v -> onOpenBlindsClick(v) }

        removeIv = findViewById(ViewIds.remove)
        removeIv.setOnClickListener { v -> onRemoveClick(v) }

        initSeekBars()
        // If sceneNode is not a SceneNodeBlind at this point, updateView changes nothing.
        updateView()
    }
    /**
     * A tap on an inactive entry only activates it. A tap on an active entry fires the expanded
     * callback instead. Both cases mark the scene modified.
     */
    private fun onIconClick(v: View) {
        if (this.sceneNode.actived) {
            notifyExpanded()
        } else {
            this.sceneNode.actived = true
        }
        markSceneModified()
        updateView()
    }
    /**
     * Closing sets 100 on both bars. The model's orientation is written only when the node reports
     * one. Nodes that are not SceneNodeBlind are ignored.
     */
    private fun onCloseBlindsClick(v: View) {
        if (this.sceneNode is SceneNodeBlind) {
            val blind = this.sceneNode as SceneNodeBlind
            blind.actived = true
            blind.position = 100
            if (blind.node?.hasOrientation() == true) blind.orientation = 100
            // Progress set in code arrives with fromUser false, so onProgressChanged does not
            // animate; the icon is redrawn by updateView below.
            seekBarPosition.progress = 100
            seekBarOrientation.progress = 100
            markSceneModified()
            updateView()
        }
    }
    private fun onOpenBlindsClick(v: View) {
        if (this.sceneNode is SceneNodeBlind) {
            val blind = this.sceneNode as SceneNodeBlind
            blind.actived = true
            blind.position = 0
            // Mirrors close with 0, so the icon is drawn at progress 0 of 100.
            if (blind.node?.hasOrientation() == true) blind.orientation = 0
            seekBarPosition.progress = 0
            seekBarOrientation.progress = 0
            markSceneModified()
            updateView()
        }
    }
    /**
     * Has no effect on an inactive entry, and so does not mark the scene modified a second time.
     */
    private fun onRemoveClick(v: View) {
        if (this.sceneNode?.actived == true) {
            this.sceneNode.actived = false
            markSceneModified()
            updateView()
        }
    }

    private fun notifyExpanded() {
        this.expandedListener?.onAction()
    }
    private fun clearSeekBarListeners() {
        seekBarPosition.setOnSeekBarChangeListener(null)
        seekBarOrientation.setOnSeekBarChangeListener(null)
    }
    private fun markSceneModified() {
        // A null node or scene makes this a no-op.
        this.sceneNode?.scene?.modified = true
    }
    private fun setSeekBarListeners() {
        seekBarPosition.setOnSeekBarChangeListener(this)
        seekBarOrientation.setOnSeekBarChangeListener(this)
    }
    private fun initSeekBars() {
        rightSeekBarsCS = ConstraintSet()
        leftSeekBarsCS = ConstraintSet()

        rightSeekBarsCS.clone(context, LayoutIds.sceneNodeBlindsButton)
        leftSeekBarsCS.clone(context, LayoutIds.sceneNodeBlindsButtonLeftSeekBars)

        seekBarPositionContainer = findViewById(ViewIds.seekBarPositionContainer)
        seekBarOrientationContainer = findViewById(ViewIds.seekBarOrientationContainer)

        seekBarPosition = findViewById(ViewIds.seekBarPosition)
        seekBarPosition.max = 100

        seekBarOrientation = findViewById(ViewIds.seekBarOrientation)
        seekBarOrientation.max = 100
    }
    private fun applySeekBarsLayout() {
        // Any Side other than LEFT falls back to the right-hand layout.
        if (seekBarsPosition == Side.LEFT) {
            leftSeekBarsCS.applyTo(rootContainer)
        } else {
            rightSeekBarsCS.applyTo(rootContainer)
        }
    }

    // BaseSceneNodeButton
    override fun updateView() {
        if (this.sceneNode is SceneNodeBlind) {
            val blind = this.sceneNode as SceneNodeBlind
            nameTv.text = blind.node?.name
            if (blind.actived) {
                // The icon shows position out of 100, for example 100 after a close tap and 0
                // after an open tap.
                iconIv.setProgress(blind.position, 100)
                if (editing) {
                    removeIv.visibility = View.INVISIBLE
                } else {
                    removeIv.visibility = View.VISIBLE
                }
                openBlindsIv.visibility = View.VISIBLE
                closeBlindsIv.visibility = View.VISIBLE
                nameTv.alpha = 1f
                iconIv.alpha = 1f
            } else {
                // An inactive entry is drawn at progress 0, dimmed to 0.4 alpha, with all action
                // icons hidden.
                iconIv.setProgress(0, 100)
                removeIv.visibility = View.INVISIBLE
                openBlindsIv.visibility = View.INVISIBLE
                closeBlindsIv.visibility = View.INVISIBLE
                nameTv.alpha = 0.4f
                iconIv.alpha = 0.4f
            }
        }
    }
    fun hideSeekBars() {
        this.editing = false
        this.removeIv.visibility = View.VISIBLE
        seekBarPositionContainer.visibility = View.GONE
        seekBarOrientationContainer.visibility = View.GONE
    }
    /**
     * This is a live preview only: dragging the position bar animates the icon but leaves the
     * model unchanged until the touch ends. Orientation drags show nothing here.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            if (seekBar == seekBarPosition) {
                iconIv.setProgress(progress, 100)
            }
        }
    }
    override fun onScenesChanged() {
        updateView()
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }
    /**
     * Commits the released bar's value to the matching field, then marks the scene modified and
     * redraws. A bar that is neither known bar changes nothing.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        var progress: Int = seekBar.progress
        if (this.sceneNode is SceneNodeBlind) {
            val blind = this.sceneNode as SceneNodeBlind
            if (seekBar == seekBarPosition) {
                // Change and notify
                blind.position = progress
                markSceneModified()
                updateView()
            } else if (seekBar == seekBarOrientation) {
                // Change and notify
                blind.orientation = progress
                markSceneModified()
                updateView()
            }
        }
    }

    // Interface
    fun setSeekBarsLayoutPosition(seekBarsLayoutPosition: Side) {
        // The side is stored before it is applied, because applySeekBarsLayout reads the field.
        seekBarsPosition = seekBarsLayoutPosition
        applySeekBarsLayout()
    }
    fun showSeekBars() {
        this.editing = true
        this.removeIv.visibility = View.INVISIBLE
        // The position bar container becomes visible even when sceneNode is null.
        seekBarPositionContainer.visibility = View.VISIBLE
        if (this.sceneNode != null) {
            val blind = this.sceneNode
            val node = blind.node
            if (blind is SceneNodeBlind) {
                // Listeners are detached while progress is set in code, so this change triggers no
                // listener callbacks. They are reattached afterwards.
                clearSeekBarListeners()
                seekBarPosition.progress = blind.position
                setSeekBarListeners()
            }
            // The orientation bar is shown only for nodes that report orientation. Otherwise its
            // container keeps whatever visibility it had.
            if (node != null && node.hasOrientation()) {
                seekBarOrientationContainer.visibility = View.VISIBLE
                if (blind is SceneNodeBlind) {
                    clearSeekBarListeners()
                    // A null orientation is shown as 0.
                    seekBarOrientation.progress = blind.orientation ?: 0
                    setSeekBarListeners()
                }
            }
        }
    }
    fun setExpandedListener(listener: ActionCallback?) {
        // The listener is invoked when the icon of an already active entry is tapped.
        this.expandedListener = listener
    }

    companion object
}
