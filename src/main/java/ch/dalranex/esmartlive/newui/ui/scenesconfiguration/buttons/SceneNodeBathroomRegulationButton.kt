/*
 * Edits the temperature setpoint of one bathroom regulation node in the scene configuration. The
 * layout is chosen by TabletConfig's control mode: EASY shows a level bar and easy icon, while
 * other modes show an expert icon and a formatted setpoint text. Plus and minus activate the node
 * and step the setpoint by the configured increment toward the configured minimum or maximum.
 * Every redraw first clamps the setpoint into that range, and every change marks the owning scene
 * modified. The init block sets the content view before initViews looks up the child views and
 * draws.
 */
package ch.dalranex.esmartlive.newui.ui.scenesconfiguration.buttons

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ch.dalranex.esmartlive.model.TabletConfig
import ch.dalranex.esmartlive.model.TemperatureControlMode
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBathroomRegulation
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeating
import ch.dalranex.esmartlive.newui.gui.RoundButtonLevelsBarView

import res.R

import java.util.Locale

class SceneNodeBathroomRegulationButton(context: Context?, attrs: AttributeSet?) :
    BaseSceneNodeButton(context, attrs) {
    companion object

    private lateinit var expertIconIv: ImageView
    private lateinit var easyIconIv: ImageView
    private lateinit var nameTv: TextView
    private lateinit var setpointTv: TextView
    private lateinit var minusIv: ImageView
    private lateinit var plusIv: ImageView
    private lateinit var removeIv: ImageView
    private lateinit var buttonLayout: ConstraintLayout
    private lateinit var setPointBarView: RoundButtonLevelsBarView
    private lateinit var easyIconBackground: ImageView
    /**
     * Uses a strict comparison, so no step is taken at the minimum. A step from just above the
     * minimum can still undershoot it. For example, with a minimum of 16, a setpoint of 16.3 and
     * an increment of 0.5, the result is 15.8.
     */
    private fun canDecrease(): Boolean {
        val node = sceneNode
        return node != null && node is SceneNodeBathroomRegulation && node.setpoint > TabletConfig.getMinSetpointTemp()
    }

    private fun canIncrease(): Boolean {
        val node = sceneNode
        return node != null && node is SceneNodeBathroomRegulation && node.setpoint < TabletConfig.getMaxSetpointTemp()
    }

    /**
     * The updateView call that follows runs clampSetpoint, which raises any undershoot back to the
     * minimum. In the 15.8 example the stored setpoint becomes 16.
     */
    private fun decreaseSetpoint() {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation && canDecrease()) {
            node.setpoint = node.setpoint - TabletConfig.getSetpointIncrement()
            markSceneModified()
            updateView()
        }
    }

    /**
     * Rewrites the setpoint only when it lies outside the range, and marks the scene modified only
     * in that case. It does not redraw, because it is called from within updateView.
     */
    private fun clampSetpoint() {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation) {
            if (node.setpoint < TabletConfig.getMinSetpointTemp()) {
                node.setpoint = TabletConfig.getMinSetpointTemp().toDouble()
                markSceneModified()
            } else if (node.setpoint > TabletConfig.getMaxSetpointTemp()) {
                node.setpoint = TabletConfig.getMaxSetpointTemp().toDouble()
                markSceneModified()
            }
        }
    }

    private fun increaseSetpoint() {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation && canIncrease()) {
            node.setpoint = node.setpoint + TabletConfig.getSetpointIncrement()
            markSceneModified()
            updateView()
        }
    }

    /**
     * Needs setContentView to have run first, or the lookups find nothing. The easy-mode click
     * listener goes on easyIconBackground, not on easyIconIv. The final updateView does nothing
     * until a SceneNodeBathroomRegulation node is set.
     */
    private fun initViews() {
        buttonLayout = findViewById(R.id.buttonLayout)
        setPointBarView = findViewById(R.id.setPointBarView)
        easyIconBackground = findViewById(R.id.easyIconBackground)
        expertIconIv = findViewById(R.id.expertIconIv)
        expertIconIv.setOnClickListener { onExpertClicked(it) }
        easyIconIv = findViewById(R.id.easyIconIv)
        easyIconBackground.setOnClickListener { onEasyBackgroundClicked(it) }
        nameTv = findViewById(R.id.nameTv)
        setpointTv = findViewById(R.id.setpointTv)
        minusIv = findViewById(R.id.minusIv)
        minusIv.setOnClickListener { onMinusClicked(it) }
        plusIv = findViewById(R.id.plusIv)
        plusIv.setOnClickListener { onPlusClicked(it) }
        removeIv = findViewById(R.id.removeIv)
        removeIv.setOnClickListener { onRemoveClicked(it) }
        updateView()
    }

    /**
     * Only activates an inactive node; clicking the expert icon of an active node does nothing.
     */
    private fun onExpertClicked(view: View) {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation && !node.actived) {
            node.setActived(true)
            markSceneModified()
            updateView()
        }
    }

    private fun onEasyBackgroundClicked(view: View) {
        val node = sceneNode
        if (node != null && node is SceneNodeHeating && !node.actived) {
            node.setActived(true)
            markSceneModified()
            updateView()
        }
    }

    /**
     * Activates the node before stepping, so pressing minus also includes the node in the scene.
     */
    private fun onMinusClicked(view: View) {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation) {
            node.setActived(true)
            decreaseSetpoint()
        }
    }

    private fun onPlusClicked(view: View) {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation) {
            node.setActived(true)
            increaseSetpoint()
        }
    }

    /**
     * Deactivates any active node. An already inactive node leaves the scene unmodified.
     */
    private fun onRemoveClicked(view: View) {
        val node = sceneNode
        if (node != null && node.actived) {
            node.setActived(false)
            markSceneModified()
            updateView()
        }
    }

    private fun markSceneModified() {
        val node = sceneNode
        node?.getScene()?.setModified(true)
    }

    /**
     * The easy widgets are shown only when the mode is EASY and the node is active. In every other
     * case the expert icon is shown instead. The clamp runs before anything is displayed, so the
     * bar and the text always show an in-range value.
     */
    override fun updateView() {
        val node = sceneNode
        if (node != null && node is SceneNodeBathroomRegulation) {
            if (TabletConfig.getTemperatureControlMode() == TemperatureControlMode.EASY && node.actived) {
                expertIconIv.visibility = INVISIBLE
                easyIconIv.visibility = VISIBLE
                setPointBarView.visibility = VISIBLE
                easyIconBackground.visibility = VISIBLE
            } else {
                expertIconIv.visibility = VISIBLE
                easyIconIv.visibility = INVISIBLE
                setPointBarView.visibility = INVISIBLE
                easyIconBackground.visibility = INVISIBLE
            }

            clampSetpoint()
            nameTv.text = node.node?.name
            if (TabletConfig.getTemperatureControlMode() == TemperatureControlMode.EASY) {
                setPointBarView.setMultipleValues(TabletConfig.getMultiTempValues())
                setPointBarView.setLevel(node.setpoint)
            } else {
                // For an integer increment, a setpoint of 21.0 shows as "21" followed by the
                // plural unit chosen for 21.
                if (TabletConfig.isSetpointIncrementInteger()) {
                    setpointTv.text = "" +
                            node.setpoint.toInt() + context.resources.getQuantityString(
                        R.plurals.degrees_celcius,
                        node.setpoint.toInt()
                    )
                } else {
                    // Drop the decimal separator and render the tenths digit at a smaller size
                    var spannableString: SpannableString
                    // Locale.FRANCE formats 21.5 as "21,5". Appending the unit and removing both
                    // separators gives "215" plus the unit. The spans below cover the single
                    // character just before the unit, which is the tenths digit "5".
                    var setpointStr = String.format(Locale.FRANCE, "%.1f", node.setpoint)
                    val unitStr =
                        context.resources.getQuantityString(R.plurals.degrees_celcius, node.setpoint.toInt())
                    setpointStr += unitStr
                    setpointStr = setpointStr.replace(".", "").replace(",", "")
                    spannableString = SpannableString(setpointStr)
                    // All three spans cover the same one character: they shrink it to 70 percent
                    // and shift its baseline.
                    spannableString.setSpan(
                        RelativeSizeSpan(.7f),
                        setpointStr.length - unitStr.length - 1,
                        setpointStr.length - unitStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        SubscriptSpan(),
                        setpointStr.length - unitStr.length - 1,
                        setpointStr.length - unitStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        SuperscriptSpan(),
                        setpointStr.length - unitStr.length - 1,
                        setpointStr.length - unitStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setpointTv.text = spannableString
                }
            }

            // In EASY mode the setpoint text stays hidden while the node is active, because the
            // level bar shows the value. Inactive nodes hide the plus, minus, remove and setpoint
            // views and dim to 0.4.
            if (node.actived) {
                if (TabletConfig.getTemperatureControlMode() == TemperatureControlMode.EASY) {
                    easyIconIv.setImageResource(R.drawable.s_heating_easy_icon_on)
                    setpointTv.visibility = INVISIBLE
                } else {
                    expertIconIv.setImageResource(R.drawable.s_scene_bathroom_light_on)
                    setpointTv.visibility = VISIBLE
                }

                removeIv.visibility = VISIBLE
                minusIv.visibility = VISIBLE
                plusIv.visibility = VISIBLE
                setAlphaFromActived(true)
            } else {
                expertIconIv.setImageResource(R.drawable.s_scene_bathroom_light_not_active)
                removeIv.visibility = INVISIBLE
                minusIv.visibility = INVISIBLE
                plusIv.visibility = INVISIBLE
                setpointTv.visibility = INVISIBLE
                setAlphaFromActived(false)
            }
        }
    }

    private fun setAlphaFromActived(actived: Boolean) {
        val alpha = if (actived) 1.0f else 0.4f
        nameTv.alpha = alpha
        easyIconIv.alpha = alpha
        expertIconIv.alpha = alpha
    }

    public override fun onScenesChanged() {
        updateView()
    }

    /**
     * The init block sits after the lateinit fields, which have no initializers, so all views are
     * assigned here before any use.
     */
    init {
        setContentView(R.layout.button_bathroom_regulation_config)
        initViews()
    }
}
