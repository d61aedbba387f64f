/*
 * Scene-editor tile for one ventilation node, letting the user activate it, deactivate it, switch
 * auto/manual mode and set a fan speed. The fan icon activates an inactive node; on an active node
 * it asks the expanded listener to open, or shows a toast when auto is selected. The remove icon
 * deactivates the node, the switcher sets isAutoOn, and the speed seek bar writes speed when the
 * thumb is released. After each edit the owning scene is marked modified and updateView redraws
 * name, fan animation, remove icon and switcher from the node. showSeekBar and showRemoveButton
 * swap the seek bar and remove icon through removeMode, and setSeekBarsLayoutPosition swaps
 * between two ConstraintSets loaded from left and right layout variants.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import res.R

import ch.dalranex.esmartlive.model.scenes.api.SceneNodeVentilation
import ch.dalranex.esmartlive.newui.gui.ActionCallback
import ch.dalranex.esmartlive.newui.gui.AutoManualSwitcherView
import ch.dalranex.esmartlive.newui.gui.Side
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedFanImageView
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper

/**
 * node is inherited from BaseSceneNodeButton and may be null or another node type, so most methods
 * check it before casting to SceneNodeVentilation.
 */
class SceneNodeVentilationButton(context: Context?, attrs: AttributeSet?) : BaseSceneNodeButton(context, attrs),
    SeekBar.OnSeekBarChangeListener, AutoManualSwitcherView.ModeListener {
    private lateinit var rootContainer : ConstraintLayout
    private lateinit var iconView : AnimatedFanImageView
    private lateinit var nameView : TextView

    /**
     * Each set holds the full constraints of one layout variant and replaces rootContainer's
     * constraints when applied.
     */
    private lateinit var rightSeekBarsCS : ConstraintSet
    private lateinit var leftSeekBarsCS : ConstraintSet
    private lateinit var seekBarSpeed : SeekBar
    private lateinit var seekBarSpeedContainer : VerticalSeekBarWrapper
    // true while the speed seek bar is shown; the remove button stays hidden then
    private var removeMode = false

    private lateinit var removeView : ImageView

    private lateinit var autoManualSwitcherView: AutoManualSwitcherView
    private var expandedListener : ActionCallback? = null

    /**
     * Defaults to RIGHT, the variant set by setContentView; nothing is applied until
     * setSeekBarsLayoutPosition is called.
     */
    private var seekBarsLayoutPosition: Side = Side.RIGHT

    init {
        setContentView(R.layout.scenes_button_ventillation)

        rootContainer = findViewById(R.id.root_container)

        iconView = findViewById(R.id.icon_iv)
        // Going from inactive to expanded takes two taps: the first only activates the node. Both
        // paths mark the scene modified.
        iconView.setOnClickListener {
            if (node.actived) {
                showExpandedOrWarn()
            } else {
                node.actived = true
            }
            markSceneModified()
            updateView()
        }
        nameView = findViewById(R.id.name_tv)

        setupSeekBarLayouts()

        autoManualSwitcherView = findViewById(R.id.auto_manual_switcher_view)
        autoManualSwitcherView.setListener(this)
        removeView = findViewById(R.id.remove_iv)
        // A null or already inactive node is left alone, so the scene is not marked modified
        // without a change.
        removeView.setOnClickListener {
            if (node?.actived == true) {
                node.actived = false
                markSceneModified()
                updateView()
            }
        }
        // Runs before updateView, which then sets the switcher visibility again for a
        // SceneNodeVentilation node.
        updateAutoSwitcherVisibility()
        updateView()
    }

    override fun onScenesChanged() {
        updateView()
    }

    override fun updateView() {
        // Any other node type leaves the views as they were.
        if (node == null || node !is SceneNodeVentilation) {
            return
        }
        nameView.text = node.node?.name

        if (node.actived) {
            // The fan stops when auto is on or speed is 0; with isAutoOn null and speed 40 it
            // keeps spinning.
            iconView.setStopped((node as SceneNodeVentilation).isAutoOn == true || (node as SceneNodeVentilation).speed == 0)
            // removeMode is true while the speed bar is shown, so the remove icon stays hidden
            // then.
            if (removeMode) {
                removeView.visibility = View.INVISIBLE
            } else {
                removeView.visibility = View.VISIBLE
            }
            if (node.node?.hasAuto() == true) {
                autoManualSwitcherView.visibility = View.VISIBLE
                // A null isAutoOn is shown as manual.
                autoManualSwitcherView.setMode((node as SceneNodeVentilation).isAutoOn ?: false)
            } else {
                autoManualSwitcherView.visibility = View.INVISIBLE
            }
            nameView.alpha = 1.0f
            iconView.alpha = 1.0f
        } else {
            iconView.setStopped((node as SceneNodeVentilation).isAutoOn == true || (node as SceneNodeVentilation).speed == 0)
            removeView.visibility = View.INVISIBLE
            autoManualSwitcherView.visibility = View.INVISIBLE
            // Inactive nodes are dimmed to 40% opacity and lose remove and switcher, but the fan
            // still reflects auto and speed.
            nameView.alpha = 0.4f
            iconView.alpha = 0.4f
        }
    }

    override fun onAutoModeChanged(isAuto: Boolean) {
        if (node != null && node is SceneNodeVentilation) {
            // Changing mode also activates an inactive node.
            node.actived = true
            (node as SceneNodeVentilation).isAutoOn = isAuto
            markSceneModified()
            updateView()
        }
    }

    fun showRemoveButton() {
        // Reverses showSeekBar: clears removeMode and hides the bar with GONE.
        removeMode = false
        removeView.visibility = View.VISIBLE
        seekBarSpeedContainer.visibility = View.GONE

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Speed is stored only on release, not in onProgressChanged, so one drag gives one update;
     * releasing at 0 stops the fan animation.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress

        if (node is SceneNodeVentilation) {
            when (seekBar) {
                seekBarSpeed -> {
                    (node as SceneNodeVentilation).speed = (progress)
                    markSceneModified()
                    updateView()
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    fun showSeekBar() {
        removeMode = true
        removeView.visibility = View.INVISIBLE
        seekBarSpeedContainer.visibility = View.VISIBLE

        if (node is SceneNodeVentilation) {
            // The listener is removed while progress is copied from the node and attached again
            // after, so this sync does not reach this class's callbacks.
            detachSeekBarListener()
            seekBarSpeed.progress = (node as SceneNodeVentilation).speed
            attachSeekBarListener()
        }
    }

    private fun setupSeekBarLayouts() {
        // Both sets come from layout resources, not from the live view, so applying one drops any
        // constraint changes made at runtime.
        rightSeekBarsCS = ConstraintSet().also {
            it.load(context, R.layout.scenes_button_ventillation)
        }
        leftSeekBarsCS = ConstraintSet().also {
            it.load(context, R.layout.scenes_button_ventillation_left_sb)
        }

        seekBarSpeedContainer = findViewById(R.id.seek_bar_speed_container_v)
        seekBarSpeed = findViewById(R.id.seek_bar_speed)
        // Speed range is 0..100; a stored speed above 100 is clamped by SeekBar when shown.
        seekBarSpeed.max = 100
    }

    fun setSeekBarsLayoutPosition(seekBarsLayoutPosition: Side) {
        this.seekBarsLayoutPosition = seekBarsLayoutPosition
        applySeekBarsLayout()
    }

    private fun applySeekBarsLayout() {
        // Every value other than LEFT selects the right-side layout.
        if (seekBarsLayoutPosition == Side.LEFT) {
            leftSeekBarsCS.applyTo(rootContainer)
        } else {
            rightSeekBarsCS.applyTo(rootContainer)
        }
    }

    fun setExpandedListener(listener: ActionCallback?) {
        expandedListener = listener
    }

    private fun updateAutoSwitcherVisibility() {
        // GONE here frees the space, while updateView uses INVISIBLE, which keeps it.
        if (node != null && node.node!!.hasAuto()) {
            autoManualSwitcherView.visibility = View.VISIBLE
        } else {
            autoManualSwitcherView.visibility = View.GONE
        }
    }

    private fun showExpandedOrWarn() {
        // Without a device node the tap does nothing further.
        val deviceNode = node?.node ?: return
        if (!deviceNode.hasAuto()) {
            expandedListener?.onAction()
            return
        }

        // After the early return this reduces to: open the expanded view unless the switcher shows
        // auto, then toast instead. It reads the switcher's selection, not node.isAutoOn.
        if (!(deviceNode.hasAuto() && autoManualSwitcherView.isAutoSelected())) {
            expandedListener?.onAction()
        } else if (deviceNode.hasAuto()) {
            Toast.makeText(context, R.string.auto_mode_active_message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun markSceneModified() {
        // A null node or scene leaves nothing marked.
        node?.scene?.modified = true
    }

    private fun detachSeekBarListener() {
        seekBarSpeed.setOnSeekBarChangeListener(null)

    }

    private fun attachSeekBarListener() {
            seekBarSpeed.setOnSeekBarChangeListener(this)
    }

    companion object
}
