/*
 * Shows one heating node of a scene as an editable button: the node comes from the base class's
 * sceneNode through a safe cast, taps edit it in place, and each edit flags the owning scene as
 * modified before updateView redraws. TabletConfig supplies the temperature control mode, the
 * setpoint limits and step, and whether the step is whole-numbered. From these the layout switches
 * between a levels bar (EASY mode with an active node) and a text setpoint. Views are bound once
 * in init, after setContentView, and onScenesChanged only re-renders. The setpoint handlers and
 * updateView do nothing while the node is not a SceneNodeHeating.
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

import ch.dalranex.esmartlive.model.TabletConfig
import ch.dalranex.esmartlive.model.TemperatureControlMode
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeating
import ch.dalranex.esmartlive.newui.gui.RoundButtonLevelsBarView

import resources.R

import java.util.Locale

class SceneNodeHeatingButton(context: Context, set: AttributeSet?) : BaseSceneNodeButton(context, set) {

    companion object {
    }

    /**
     * Casts sceneNode again on each read, so it is null when the base node is absent or of another
     * type; the !! uses below read it again after their null check.
     */
    private val sceneNodeHeating: SceneNodeHeating?
        get() = sceneNode as? SceneNodeHeating

    // region override

    // region fields

    private lateinit var rootLayout: ConstraintLayout
    /**
     * Background behind the easy icon; its click listener, not the icon's, activates the node in
     * the easy layout.
     */
    private lateinit var easyIconBackground: ImageView
    private lateinit var setPointBarView: RoundButtonLevelsBarView

    // easy
    private lateinit var easyIconIv: ImageView

    // expert
    private lateinit var expertIconIv: ImageView

    // common
    private lateinit var nameTv: TextView

    private lateinit var removeIv: ImageView

    private lateinit var setpointTv: TextView
    private lateinit var minusIv: ImageView
    private lateinit var plusIv: ImageView

    // endregion

    init {
        // The layout must be inflated before bindViews, since every findViewById there looks up
        // views in it.
        setContentView(R.layout.vw_button_scene_heating)
        bindViews()
    }

    override fun onScenesChanged() {
        updateView()
    }

    // endregion

    // region private functions

    private fun decrementSetpoint() {
        // Steps down only while the value is above the minimum, but a step may land below it: with
        // minimum 5, setpoint 5.2 and step 0.5 the result is 4.7, which clampSetpoint in
        // updateView then raises to 5.
        if (sceneNodeHeating != null && canDecreaseSetpoint()) {
            val setpoint = sceneNodeHeating!!.setpoint - TabletConfig.getSetpointIncrement()
            sceneNodeHeating!!.setpoint = setpoint
            markSceneModified()
            updateView()
        }
    }

    private fun canDecreaseSetpoint(): Boolean {
        if (sceneNodeHeating != null) {
            val setpoint: Double = sceneNodeHeating!!.setpoint
            if (setpoint > TabletConfig.getMinSetpointTemp()) {
                return true
            }
        }
        return false
    }

    /**
     * Forces the setpoint into the min..max range on the model itself; it runs on every redraw and
     * does not flag the scene as modified.
     */
    private fun clampSetpoint() {
        if (sceneNodeHeating != null) {
            val setpoint: Double = sceneNodeHeating!!.setpoint
            if (setpoint < TabletConfig.getMinSetpointTemp()) {
                sceneNodeHeating!!.setpoint = TabletConfig.getMinSetpointTemp().toDouble()
            } else if (setpoint > TabletConfig.getMaxSetpointTemp()) {
                sceneNodeHeating!!.setpoint = TabletConfig.getMaxSetpointTemp().toDouble()
            }
        }
    }

    private fun incrementSetpoint() {
        if (sceneNodeHeating != null && canIncreaseSetpoint()) {
            // The check runs before the step, so 29.8 + 0.5 against a maximum of 30 gives 30.3,
            // and the following redraw clamps it to 30.
            val value = sceneNodeHeating!!.setpoint + TabletConfig.getSetpointIncrement()
            sceneNodeHeating!!.setpoint = value
            markSceneModified()
            updateView()
        }
    }

    private fun canIncreaseSetpoint(): Boolean {
        if (sceneNodeHeating != null) {
            val setpoint: Double = sceneNodeHeating!!.setpoint
            if (setpoint < TabletConfig.getMaxSetpointTemp()) {
                return true
            }
        }
        return false
    }

    private fun bindViews() {
        rootLayout = findViewById(R.id.con_rootlayout_count)
        setPointBarView = findViewById(R.id.set_point_bar_view)
        easyIconBackground = findViewById(R.id.iv_expert_background)
        expertIconIv = findViewById<ImageView>(R.id.iv_expert).apply {
            setOnClickListener {
                // Only activates an inactive node; a tap on an already active node does nothing.
                if (sceneNodeHeating?.actived == false) {
                    sceneNodeHeating?.actived = true
                    markSceneModified()
                    updateView()
                }
            }
        }
        easyIconIv = findViewById<ImageView>(R.id.iv_easy).apply {
            // The listener sits on the background view, so taps on that area activate the node in
            // the easy layout.
            easyIconBackground.setOnClickListener {
                if (sceneNodeHeating?.actived == false) {
                    sceneNodeHeating?.actived = true
                    markSceneModified()
                    updateView()
                }
            }
        }

        nameTv = findViewById(R.id.name_tv)
        setpointTv = findViewById(R.id.setpoint_tv)
        minusIv = findViewById<ImageView>(R.id.minus_iv).apply {
            setOnClickListener {
                // Pressing minus or plus also sets actived, so adjusting an inactive node turns it
                // on.
                if (sceneNodeHeating != null) {
                    sceneNodeHeating!!.actived = true
                    decrementSetpoint()
                }
            }
        }
        plusIv = findViewById<ImageView>(R.id.plus_iv).apply {
            setOnClickListener {
                if (sceneNodeHeating != null) {
                    sceneNodeHeating!!.actived = true
                    incrementSetpoint()
                }
            }
        }

        removeIv = findViewById<ImageView>(R.id.remove_iv).apply {
            setOnClickListener {
                // Uses the untyped sceneNode, so it clears actived for any node type, and only
                // when the node is currently active.
                if (sceneNode?.actived == true) {
                    sceneNode?.actived = false
                    markSceneModified()
                    updateView()
                }
            }
        }

        // Renders the initial state; with no heating node assigned yet, updateView leaves the
        // views as inflated.
        updateView()
    }

    private fun markSceneModified() {
        // Sets modified on the node's scene; nothing happens when the node or its scene is null.
        sceneNode?.scene?.modified = true
    }

    // endregion

    override fun updateView() {
        // Reads the getter once into a local, so the smart cast holds for the whole render.
        val heating = sceneNodeHeating
        if (heating != null) {

            // An inactive node in EASY mode falls back to the expert icon and the text layout.
            if (TabletConfig.getTemperatureControlMode() == TemperatureControlMode.EASY && heating.actived) {
                expertIconIv.visibility = View.INVISIBLE
                easyIconIv.visibility = View.VISIBLE
                setpointTv.visibility = View.INVISIBLE
                setPointBarView.visibility = View.VISIBLE
                easyIconBackground.visibility = View.VISIBLE
            } else {
                expertIconIv.visibility = View.VISIBLE
                easyIconIv.visibility = View.INVISIBLE
                setpointTv.visibility = View.VISIBLE
                setPointBarView.visibility = View.INVISIBLE
                easyIconBackground.visibility = View.INVISIBLE
            }

            // Clamping before any value is read keeps the bar and the text inside the configured
            // range.
            clampSetpoint() // clamp value

            nameTv.text = heating.node?.name

            if (TabletConfig.getTemperatureControlMode() == TemperatureControlMode.EASY) {
                setPointBarView.setMultipleValues(TabletConfig.getMultiTempValues())
                setPointBarView.setLevel(heating.setpoint)
            } else {
                // Whole-numbered steps show the truncated integer, e.g. 21.0 becomes 21 followed
                // by the plural unit for quantity 21.
                if (TabletConfig.isSetpointIncrementInteger()) {
                    val integer = heating.setpoint.toInt()
                    setpointTv.text = integer.toString() + context.resources.getQuantityString(
                        R.plurals.unité_des_dégrés_en_abrégé,
                        heating.setpoint.toInt()
                    )
                } else {
                    // The plural form is chosen by the integer part, e.g. 21.5 uses quantity 21.
                    val quantityString = context.resources.getQuantityString(
                        R.plurals.unité_des_dégrés_en_abrégé,
                        heating.setpoint.toInt()
                    )
                    // Locale.FRANCE makes the decimal separator a comma, e.g. 21.5 becomes "21,5"
                    // followed by the unit.
                    val szTempHeating = "%.1f".format(Locale.FRANCE, heating.setpoint) + quantityString

                    // Dropping both separators joins the digits, e.g. "21,5" becomes "215", so the
                    // character just before the unit is the single decimal digit.
                    val szNewTempHeating = szTempHeating.replace(".", "").replace(",", "")

                    // the decimal digit just before the unit is shown smaller and raised
                    val spannableString = SpannableString(szNewTempHeating)
                    // The range runs from length - u - 1 to length - u, where u is the unit's
                    // length, so for "215" plus the unit it covers exactly the 5.
                    spannableString.setSpan(
                        RelativeSizeSpan(0.7f),
                        szNewTempHeating.length - quantityString.length - 1,
                        szNewTempHeating.length - quantityString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        SubscriptSpan(),
                        szNewTempHeating.length - quantityString.length - 1,
                        szNewTempHeating.length - quantityString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        SuperscriptSpan(),
                        szNewTempHeating.length - quantityString.length - 1,
                        szNewTempHeating.length - quantityString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setpointTv.text = spannableString
                }
            }

            // Overrides the earlier setpointTv visibility: an active node hides the text in EASY
            // mode and shows it in expert mode.
            if (heating.actived) {
                if (TabletConfig.getTemperatureControlMode() == TemperatureControlMode.EASY) {
                    easyIconIv.setImageResource(R.drawable.ic_heating_easy_active)
                    setpointTv.visibility = View.INVISIBLE
                } else {
                    expertIconIv.setImageResource(R.drawable.ic_heating_expert_active)
                    setpointTv.visibility = View.VISIBLE
                }
                removeIv.visibility = View.VISIBLE
                minusIv.visibility = View.VISIBLE
                plusIv.visibility = View.VISIBLE
                nameTv.alpha = 1f
                easyIconIv.alpha = 1f
                expertIconIv.alpha = 1f
            } else {
                // Only the expert icon gets the inactive drawable, because an inactive node always
                // uses the expert layout chosen above; the controls are hidden and the labels
                // dimmed to 40%.
                expertIconIv.setImageResource(R.drawable.ic_heating_expert_inactive)
                removeIv.visibility = View.INVISIBLE
                minusIv.visibility = View.INVISIBLE
                plusIv.visibility = View.INVISIBLE
                nameTv.alpha = .4f
                easyIconIv.alpha = .4f
                expertIconIv.alpha = .4f
            }
        }
    }
}
