/*
 * Shows and edits one heating/cooling entry of a scene: the node's name and setpoint, plus and
 * minus buttons that step the setpoint, icons that switch the node on, and a remove button that
 * switches it off. Every limit, step size, icon and bar scale is chosen by the same test: if a
 * regulation mode is available and it is Cooling or AirCooling, the cooling values of TabletConfig
 * are used, otherwise the normal ones. Click handlers change the SceneNode held by the base class,
 * flag its scene as modified and then call updateView. updateView clamps the setpoint and redraws
 * every view from the node. The EASY temperature control mode swaps the numeric text for a level
 * bar.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ch.dalranex.esmartlive.ESmartLiveApplication
import ch.dalranex.esmartlive.R
import ch.dalranex.esmartlive.model.TabletConfig
import ch.dalranex.esmartlive.model.TemperatureControlMode
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType
import ch.dalranex.esmartlive.model.scenes.api.SceneNode
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeating
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeatingCooling
import ch.dalranex.esmartlive.newui.gui.RoundButtonLevelsBarView

import java.util.Locale

/**
 * Works on the sceneNode property of BaseSceneNodeButton; everything it shows or changes is read
 * from or written to that node, and nothing is cached in this view.
 */
class SceneNodeHeatingCoolingButton : BaseSceneNodeButton {
    /**
     * The view fields are lateinit and assigned only in bindViews, so reading one before bindViews
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Visible only in EASY mode while the node is active; it gets the mode's list of values and
     * the current setpoint as its level.
     */
    private lateinit var setPointBarView: RoundButtonLevelsBarView
    private lateinit var expertIconIv: ImageView
    private lateinit var easyIconIv: ImageView
    /**
     * This background, not easyIconIv, carries the click listener for onEasyIconClick, and it is
     * shown and hidden together with the easy icon.
     */
    private lateinit var easyIconBackground: ImageView
    private lateinit var nameTv: TextView
    private lateinit var setpointTv: TextView
    private lateinit var minusIv: ImageView
    private lateinit var plusIv: ImageView
    private lateinit var removeIv: ImageView

    /**
     * The views are looked up by id in bindViews, so it must run after setContentView has set the
     * layout.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setContentView(R.layout.view_node_heatingcooling)
        bindViews()
    }

    /**
     * True only for a SceneNodeHeatingCooling whose setpoint is strictly above the lower limit of
     * the current mode, so a setpoint equal to the limit disables further decreases.
     */
    private val canDecreaseSetpoint: Boolean
        private get() {
            if (sceneNode is SceneNodeHeatingCooling) {
                val climateRegulationMode =
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode()
                if (ESmartLiveApplication.getClimateRegulationMode()
                        .isClimateRegulationModeAvailable()
                ) {
                    when (climateRegulationMode) {
                        // Example with a cooling minimum of 18: a setpoint of 18.5 gives true and
                        // a setpoint of 18 gives false.
                        ClimateRegulationModeType.Cooling, ClimateRegulationModeType.AirCooling -> return (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() > TabletConfig.getMinCoolingSetpointTemp()
                        else -> return (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() > TabletConfig.getMinSetpointTemp()
                    }
                } else {
                    return (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() > TabletConfig.getMinSetpointTemp()
                }
            }
            // Any other node type, including null, can never be decreased.
            return false
        }

    /**
     * Mirror of canDecreaseSetpoint: true only while the setpoint is strictly below the upper
     * limit of the current mode.
     */
    private val canIncreaseSetpoint: Boolean
        private get() {
            if (sceneNode is SceneNodeHeatingCooling) {
                val climateRegulationMode =
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode()
                if (ESmartLiveApplication.getClimateRegulationMode()
                        .isClimateRegulationModeAvailable()
                ) {
                    when (climateRegulationMode) {
                        ClimateRegulationModeType.Cooling, ClimateRegulationModeType.AirCooling -> return (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() < TabletConfig.getMaxCoolingSetpointTemp()
                        else -> return (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() < TabletConfig.getMaxSetpointTemp()
                    }
                } else {
                    // With no regulation mode available, the normal heating limits apply even when
                    // the node would cool.
                    return (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() < TabletConfig.getMaxSetpointTemp()
                }
            }
            // Any other node type, including null, can never be increased.
            return false
        }

    /**
     * Subtracts one step, using the cooling increment in Cooling or AirCooling mode and the normal
     * increment otherwise. The step can pass the limit: with a minimum of 16, an increment of 1
     * and a setpoint of 16.5, the result is 15.5, which the updateView call below clamps back to
     * 16.
     */
    private fun decreaseSetpoint() {
        if (sceneNode is SceneNodeHeatingCooling) {
            if (canDecreaseSetpoint) {
                (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() - if (ESmartLiveApplication.getClimateRegulationMode()
                        .isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode()
                        .getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                        || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)
                ) TabletConfig.getCoolingSetpointIncrement() else TabletConfig.getSetpointIncrement())
                // Marked before updateView so the scene is flagged even though updateView itself
                // never sets the flag.
                markSceneModified()
                updateView()
            }
        }
    }

    // Keeps the setpoint inside the limits of the current regulation mode
    private fun clampSetpoint() {
        // Raises values below the minimum to the minimum and lowers values above the maximum to
        // the maximum, using the cooling limits only in Cooling or AirCooling mode. It writes
        // straight to the node and does not call markSceneModified.
        if (sceneNode is SceneNodeHeatingCooling) {
            val climateRegulationMode =
                ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode()
            if (ESmartLiveApplication.getClimateRegulationMode()
                    .isClimateRegulationModeAvailable()
            ) {
                when (climateRegulationMode) {
                    ClimateRegulationModeType.Cooling, ClimateRegulationModeType.AirCooling -> if ((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() < TabletConfig.getMinCoolingSetpointTemp()) {
                        (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint(TabletConfig.getMinCoolingSetpointTemp().toDouble())
                    } else if ((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() > TabletConfig.getMaxCoolingSetpointTemp()) {
                        (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint(TabletConfig.getMaxCoolingSetpointTemp().toDouble())
                    }
                    else -> if ((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() < TabletConfig.getMinSetpointTemp()) {
                        (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint(TabletConfig.getMinSetpointTemp().toDouble())
                    } else if ((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() > TabletConfig.getMaxSetpointTemp()) {
                        (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint(TabletConfig.getMaxSetpointTemp().toDouble())
                    }
                }
            } else {
                // Same normal limits as the else branch of the when above, for when no regulation
                // mode is available.
                if ((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() < TabletConfig.getMinSetpointTemp()) {
                    (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint(TabletConfig.getMinSetpointTemp().toDouble())
                } else if ((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() > TabletConfig.getMaxSetpointTemp()) {
                    (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint(TabletConfig.getMaxSetpointTemp().toDouble())
                }
            }
        }
    }

    /**
     * Adds one step when canIncreaseSetpoint allows it; like decreaseSetpoint, it relies on the
     * clamp in updateView to pull an overshoot back to the maximum.
     */
    private fun increaseSetpoint() {
        if (sceneNode is SceneNodeHeatingCooling) {
            if (canIncreaseSetpoint) {
                // While a regulation mode is available and it is Cooling or AirCooling, the
                // cooling increment is added.
                if (ESmartLiveApplication.getClimateRegulationMode()
                        .isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode()
                        .getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                        || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)
                ) {
                    (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() + TabletConfig.getCoolingSetpointIncrement())
                    markSceneModified()
                    updateView()
                } else {
                    (sceneNode as SceneNodeHeatingCooling?)!!.setSetpoint((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint() + TabletConfig.getSetpointIncrement())
                    markSceneModified()
                    updateView()
                }
            }
        }
    }


    /**
     * Called through the base class when the scenes change; it redraws from the current node
     * state.
     */
    override fun onScenesChanged() {
        updateView()
    }

    /**
     * Wires each clickable view to its handler and then draws once. If no node is set yet,
     * updateView returns at once and the views keep their layout defaults.
     */
    private fun bindViews() {
        rootLayout = findViewById(R.id.root)
        setPointBarView = findViewById(R.id.setPointBarView)
        easyIconBackground = findViewById(R.id.easy_icon_background)
        expertIconIv = findViewById(R.id.expert_icon)
        expertIconIv.setOnClickListener(View.OnClickListener { this.onExpertIconClick(it) })
        easyIconIv = findViewById(R.id.easy_icon)
        easyIconBackground.setOnClickListener(View.OnClickListener { this.onEasyIconClick(it) })
        nameTv = findViewById(R.id.name)
        setpointTv = findViewById(R.id.setpoint)
        minusIv = findViewById(R.id.minus)
        minusIv.setOnClickListener(View.OnClickListener { this.onMinusClick(it) })
        plusIv = findViewById(R.id.plus)
        plusIv.setOnClickListener(View.OnClickListener { this.onPlusClick(it) })
        removeIv = findViewById(R.id.remove)
        removeIv.setOnClickListener(View.OnClickListener { this.onRemoveClick(it) })
        updateView()
    }

    /**
     * Only activates a SceneNodeHeatingCooling; clicking while it is already active changes
     * nothing and does not mark the scene.
     */
    private fun onExpertIconClick(view: View?) {
        val sceneNode: SceneNode? = this.sceneNode
        if (sceneNode == null || !(sceneNode is SceneNodeHeatingCooling)) {
            return
        }
        val sceneNodeHeatingCooling: SceneNodeHeatingCooling = sceneNode as SceneNodeHeatingCooling
        if (sceneNodeHeatingCooling.getActived()) {
            return
        }
        sceneNodeHeatingCooling.setActived(true)
        markSceneModified()
        updateView()
    }

    /**
     * Only acts when the node is a SceneNodeHeating and is not yet active; it then activates it,
     * flags the scene and redraws.
     */
    private fun onEasyIconClick(view: View?) {
        val sceneNode: SceneNode? = this.sceneNode
        if (sceneNode == null || !(sceneNode is SceneNodeHeating)) {
            return
        }
        val sceneNodeHeating: SceneNodeHeating = sceneNode as SceneNodeHeating
        if (sceneNodeHeating.getActived()) {
            return
        }
        sceneNodeHeating.setActived(true)
        markSceneModified()
        updateView()
    }

    /**
     * Activates the node before stepping. markSceneModified and updateView run only from
     * decreaseSetpoint, so they happen only when a step is allowed.
     */
    private fun onMinusClick(view: View?) {
        val sceneNode: SceneNode? = this.sceneNode
        if (sceneNode == null || !(sceneNode is SceneNodeHeatingCooling)) {
            return
        }
        sceneNode.setActived(true)
        decreaseSetpoint()
    }

    /**
     * Same order as onMinusClick: activate first, then increaseSetpoint flags the scene and
     * redraws only when the step is allowed.
     */
    private fun onPlusClick(view: View?) {
        val sceneNode: SceneNode? = this.sceneNode
        if (sceneNode == null || !(sceneNode is SceneNodeHeatingCooling)) {
            return
        }
        sceneNode.setActived(true)
        increaseSetpoint()
    }

    /**
     * Accepts any SceneNode type, unlike the other handlers, and only deactivates a node that is
     * currently active.
     */
    private fun onRemoveClick(v: View?) {
        val sceneNode: SceneNode? = this.sceneNode
        if (sceneNode == null || !sceneNode.getActived()) {
            return
        }
        sceneNode.setActived(false)
        markSceneModified()
        updateView()
    }

    /**
     * Does nothing when there is no node or the node has no scene.
     */
    private fun markSceneModified() {
        sceneNode?.getScene()?.setModified(true)
    }

    /**
     * Redraws in a fixed order: icon and bar visibility first, then clamping, then the name, then
     * the setpoint display, then the active or inactive look. Clamping runs before any value is
     * shown, so the text and the bar never display an out-of-range setpoint.
     */
    override fun updateView() {
        val sceneNode: SceneNode? = this.sceneNode
        if (sceneNode == null || !(sceneNode is SceneNodeHeatingCooling)) {
            return
        }
        val sceneNodeHeatingCooling: SceneNodeHeatingCooling = sceneNode as SceneNodeHeatingCooling
        // The level bar and the easy icon appear only when EASY mode and an active node coincide;
        // in every other case the expert icon and the text are shown.
        if (TabletConfig.getTemperatureControlMode() === TemperatureControlMode.EASY && sceneNodeHeatingCooling.getActived()) {
            expertIconIv.setVisibility(View.INVISIBLE)
            easyIconIv.setVisibility(View.VISIBLE)
            setpointTv.setVisibility(View.INVISIBLE)
            setPointBarView.setVisibility(View.VISIBLE)
            easyIconBackground.setVisibility(View.VISIBLE)
        } else {
            expertIconIv.setVisibility(View.VISIBLE)
            easyIconIv.setVisibility(View.INVISIBLE)
            setpointTv.setVisibility(View.VISIBLE)
            setPointBarView.setVisibility(View.INVISIBLE)
            easyIconBackground.setVisibility(View.INVISIBLE)
        }
        // May change the node's setpoint as a side effect of drawing.
        clampSetpoint()
        nameTv.setText(sceneNodeHeatingCooling.getNode()?.getName())
        // In EASY mode only the bar is updated here, so setpointTv keeps whatever text it held
        // before.
        if (TabletConfig.getTemperatureControlMode() === TemperatureControlMode.EASY) {
            if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode()
                    .getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                        || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)
            ) {
                setPointBarView.setMultipleValues(TabletConfig.getMultiCoolingTempValues())
            } else {
                setPointBarView.setMultipleValues(TabletConfig.getMultiTempValues())
            }
            setPointBarView.setLevel((sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint())
        } else if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode()
                .getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                    || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)
            && TabletConfig.isCoolingSetpointIncrementInteger()
            || (!ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() || ESmartLiveApplication.getClimateRegulationMode()
                .getClimateRegulationMode() != ClimateRegulationModeType.Cooling
            && ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() != ClimateRegulationModeType.AirCooling)
            && TabletConfig.isSetpointIncrementInteger()
        ) {
            // Reached when the increment for the current mode is an integer: cooling mode with an
            // integer cooling increment, or any other mode with an integer normal increment (&&
            // binds tighter than ||). The value is truncated, not rounded: 21.7 shows as 21.
            val value: Int = (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint().toInt()
            // The plural form of the degree symbol is chosen by the truncated setpoint, so 21.7
            // uses the quantity 21.
            setpointTv.setText(value.toString() + getContext().getResources().getQuantityString(
                R.plurals.degrees_symbol,
                (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint().toInt()
            ))
        } else {
            // Locale.FRANCE writes the decimal separator as a comma, so 21.5 becomes "21,5".
            val temp: String = String.format(
                Locale.FRANCE,
                "%.1f",
                (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint()
            )
            // The plural is again picked by the truncated value, so 21.5 uses the quantity 21.
            val degreesSymbolStr: String = getContext().getResources().getQuantityString(
                R.plurals.degrees_symbol,
                (sceneNode as SceneNodeHeatingCooling?)!!.getSetpoint().toInt()
            )
            // The separator is removed, leaving the decimal as the last digit before the symbol.
            // With the symbol "°", 21.5 becomes "215°".
            val text: String = (temp + degreesSymbolStr).replace(".", "").replace(",", "")
            // Shrinks and raises the decimal digit in front of the degree symbol
            val s: SpannableString = SpannableString(text)
            // The span covers the one character just before the symbol: for "215°" the range is
            // 4-1-1=2 to 4-1=3, the "5". This assumes the symbol string contained no "." or ",",
            // because its original length is used for the indices.
            s.setSpan(
                RelativeSizeSpan(0.7f), text.length - degreesSymbolStr.length - 1,
                text.length - degreesSymbolStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The same range gets subscript and superscript spans as well.
            s.setSpan(
                SubscriptSpan(), text.length - degreesSymbolStr.length - 1,
                text.length - degreesSymbolStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                SuperscriptSpan(), text.length - degreesSymbolStr.length - 1,
                text.length - degreesSymbolStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setpointTv.setText(s)
        }
        // An active node gets the mode-specific icon, visible controls and full opacity. An
        // inactive node gets the inactive expert icon, hidden controls and 0.4 opacity on the name
        // and icons.
        if (sceneNodeHeatingCooling.getActived()) {
            if (TabletConfig.getTemperatureControlMode() === TemperatureControlMode.EASY) {
                if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode()
                        .getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                            || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)
                ) {
                    // The easy icon is only visible in EASY mode with an active node, so this
                    // drawable is the only one it ever shows.
                    easyIconIv.setImageResource(R.drawable.largewidget_small_unfamiliar_setpoint_minimizedview_cool)
                } else {
                    easyIconIv.setImageResource(R.drawable.largewidget_small_unfamiliar_setpoint_minimizedview)
                }
                // Repeats the hiding from the block above, which already hid the text for an
                // active node in EASY mode.
                setpointTv.setVisibility(View.INVISIBLE)
            } else {
                if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode()
                        .getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                            || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)
                ) {
                    expertIconIv.setImageResource(R.drawable.smallwidget_familiar_setpoint_compact_temperature_cool)
                } else {
                    expertIconIv.setImageResource(R.drawable.smallwidget_familiar_setpoint_compact_temperature)
                }
                setpointTv.setVisibility(View.VISIBLE)
            }
            removeIv.setVisibility(View.VISIBLE)
            minusIv.setVisibility(View.VISIBLE)
            plusIv.setVisibility(View.VISIBLE)
            nameTv.setAlpha(1.0f)
            easyIconIv.setAlpha(1.0f)
            expertIconIv.setAlpha(1.0f)
        } else {
            // Only the expert icon is switched to the inactive drawable; the easy icon keeps its
            // last image but is hidden by the visibility block above.
            expertIconIv.setImageResource(R.drawable.smallwidget_familiar_setpoint_compact_inactive)
            // With remove, minus and plus hidden, an inactive node can only be reactivated through
            // the expert icon or the easy icon background.
            removeIv.setVisibility(View.INVISIBLE)
            minusIv.setVisibility(View.INVISIBLE)
            plusIv.setVisibility(View.INVISIBLE)
            nameTv.setAlpha(0.4f)
            easyIconIv.setAlpha(0.4f)
            expertIconIv.setAlpha(0.4f)
        }
    }

    companion object
}
