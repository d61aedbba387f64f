/*
 * Shows and edits the temperature set point of one node, with a thermometer icon, valve animation,
 * snowflake icon and a levels bar. updateView caches the device state, builds a ThermometerState
 * from holiday mode, valves state, climate mode, temperature availability, flag and controlMode,
 * applies it to the child views and then reloads set point and temperature from the data service.
 * The minus and plus buttons step the set point by the configured increment, store it, send it
 * over XMPP and re-render. While the window is visible the view listens to climate, holiday,
 * valves and config changes, each of which triggers updateView. Cooling or AirCooling, when
 * climate regulation is available, selects the cooling limits, increments and level values
 * throughout.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;
import ch.dalranex.esmartlive.newui.gui.RoundButtonLevelsBarView;
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedTemperatureValveImageView;
import ch.dalranex.esmartlive.newui.gui.StartStopGroup;
import ch.dalranex.esmartlive.newui.gui.Startable;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsA;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.bindings.TemperatureText;
import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.Date;
import java.util.Locale;

public class HeatingCoolingButton extends NodeView implements HolidayModeListener, ValvesStateListener, ClimateRegulationModeListener, ConfigListener, Startable {
    /**
     * Passed into the state builder; changed through setTemperatureControlMode, which
     * onConfigChanged also uses.
     */
    protected TemperatureControlMode controlMode = TemperatureControlMode.NORMAL;
    /**
     * Only read by iconChanged and getIconState; setIconType replaces it and re-renders.
     */
    protected ThermometerType iconState = ThermometerType.RED_THERMOMETER;
    private UnitFormatter unitFormatter;
    private ImageView flameIcon;
    private TextView setPointText;
    private ImageView decreaseButton;
    private ImageView increaseButton;
    private AnimatedTemperatureValveImageView valveImage;
    private TextView temperatureText;
    private ImageView snowflakeIcon;
    private RoundButtonLevelsBarView levelsBar;
    /**
     * Last set point loaded by updateTemperatures; compared with the data service to detect
     * pending changes and used as the base for each step.
     */
    private double setPoint;
    /**
     * Last measured temperature loaded by updateTemperatures, compared in setPointOrTempChanged.
     */
    private double temperature;
    private Guideline topGuideline;
    private Guideline bottomGuideline;
    /**
     * Device state cached at the start of each updateView and compared in deviceStateChanged.
     */
    private boolean deviceState;
    /**
     * Optional animation group; when set, this view joins it while visible and leaves it when
     * hidden.
     */
    private StartStopGroup regulatorsListAnimationSync;
    /**
     * Passed as-is into ThermostatStateBuilder.buildState on every updateView.
     */
    protected boolean flag;

    public HeatingCoolingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setContentView(IdResIds.heatingCoolingButton);
        setOrientation(VERTICAL);
        unitFormatter = new UnitFormatter(getContext());
        flameIcon = findViewById(ResourceIds.thermometerIcon);
        setPointText = findViewById(ResourceIds.setPointText);
        temperatureText = findViewById(ResourceIds.temperatureText);
        topGuideline = findViewById(ResourceIds.topGuideline);
        bottomGuideline = findViewById(ResourceIds.bottomGuideline);
        levelsBar = findViewById(ResourceIds.levelsBar);

        decreaseButton = findViewById(ResourceIds.decreaseButton);
        increaseButton = findViewById(ResourceIds.increaseButton);
        decreaseButton.setOnClickListener(this::onDecreaseClick);
        increaseButton.setOnClickListener(this::onIncreaseClick);
        valveImage = findViewById(ResourceIds.valveImage);
        snowflakeIcon = findViewById(ResourceIds.snowflakeIcon);
        // Demo values or dashes are written first because updateView returns without touching the
        // texts while node is still null.
        showDemoValues();
        updateView();
    }

    private void showDemoValues() {
        // Demo values are shown only at runtime, not in the layout editor, and only when demo mode
        // runs.
        if (!isInEditMode() && ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            setPoint = 20;
            setPointText.setText(TemperatureText.formatTemperature(20.0, unitFormatter, getSetPointNumberOfDecimalCases()));
            temperature = 20;
            // The measured temperature is prefixed with "<" and formatted with zero decimals, here
            // as in updateTemperatures.
            temperatureText.setText("<" + TemperatureText.formatDecimal(temperature, 0));

            levelsBar.setLevel(20);
        } else {
            setPointText.setText("-");
            temperatureText.setText("-");
        }
    }

    private void onDecreaseClick(View v) {
        decrease();
    }

    private void trackSetPointChange(String increased, double newSetPoint) {
        ESmartLiveApplication.getServiceController().logTemperatureUpdated(increased, newSetPoint);
    }

    private void onIncreaseClick(View v) {
        increase();
    }

    /**
     * Stores the new set point locally first, then sends a setpoint operation command for the
     * node.
     */
    private void sendSetPoint(double setPoint) {
        ESmartLiveApplication.getDataService().storeTemperatureSet(node.getId(), setPoint, false);
        // The maximum set point is sent as "MAX"
        Object value = "MAX";
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            if (TabletConfig.getMaxCoolingSetpointTemp() != setPoint) {
                value = setPoint;
            }
        } else {
            if (TabletConfig.getMaxSetpointTemp() != setPoint) {
                value = setPoint;
            }
        }
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.setpoint, node.getId(), value);
    }

    public void setFlameVisible(boolean visible) {
        if (valveImage != null) {
            // updateAnimation receives the flag unchanged; the null check covers calls before
            // initViews has found the view.
            valveImage.updateAnimation(visible);
        }
    }

    protected interface HeatingCoolingButtonListener {
    }


    public void setListener(HeatingCoolingButtonListener listener) {
    }

    /**
     * One decimal when the active increment has a fractional part, otherwise none: an increment of
     * 0.5 gives 1, an increment of 1.0 gives 0.
     */
    private int getSetPointNumberOfDecimalCases() {
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            return (TabletConfig.getCoolingSetpointIncrement() % 1 != 0) ? 1 : 0;
        } else {
            return (TabletConfig.getSetpointIncrement() % 1 != 0) ? 1 : 0;
        }

    }

    /**
     * Values at or beyond the active maximum or minimum show the uppercase max or min label
     * instead of a number, e.g. with a heating range of 5 to 30 a set point of 30 shows the max
     * label and 21.5 shows the formatted temperature.
     */
    private SpannableString getSetPointText() {
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            if (setPoint >= TabletConfig.getMaxCoolingSetpointTemp()) {
                return new SpannableString(getContext().getString(StringValueIds.setPointMax).toUpperCase());
            } else if (setPoint <= TabletConfig.getMinCoolingSetpointTemp()) {
                return new SpannableString(getContext().getString(StringValueIds.setPointMin).toUpperCase());
            } else {
                return TemperatureText.formatTemperature(setPoint, unitFormatter, getSetPointNumberOfDecimalCases());
            }
        } else {
            if (setPoint >= TabletConfig.getMaxSetpointTemp()) {
                return new SpannableString(getContext().getString(StringValueIds.setPointMax).toUpperCase());
            } else if (setPoint <= TabletConfig.getMinSetpointTemp()) {
                return new SpannableString(getContext().getString(StringValueIds.setPointMin).toUpperCase());
            } else {
                return TemperatureText.formatTemperature(setPoint, unitFormatter, getSetPointNumberOfDecimalCases());
            }
        }
    }

    /**
     * Strict comparison: at the active minimum no further decrease is allowed.
     */
    private boolean canDecrease() {
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            return (setPoint > TabletConfig.getMinCoolingSetpointTemp());
        } else {
            return (setPoint > TabletConfig.getMinSetpointTemp());
        }
    }

    /**
     * Strict comparison: at the active maximum no further increase is allowed.
     */
    private boolean canIncrease() {
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            return (setPoint < TabletConfig.getMaxCoolingSetpointTemp());
        } else {
            return (setPoint < TabletConfig.getMaxSetpointTemp());
        }
    }

    /**
     * Steps the set point down by the active increment, e.g. 21.0 with an increment of 0.5 sends
     * 20.5.
     */
    private void decrease() {
        if (node == null) {
            return;
        }
        if (!canDecrease()) {
            return;
        }

        double setPointNew;
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            setPointNew = setPoint - TabletConfig.getCoolingSetpointIncrement();
        } else {
            setPointNew = setPoint - TabletConfig.getSetpointIncrement();
        }
        // The setPoint field is not assigned here; updateView reloads it from the data service
        // through updateTemperatures before the change is logged.
        sendSetPoint(setPointNew);
        updateView();
        trackSetPointChange("decrease", setPointNew);
    }

    /**
     * Steps the set point up by the active increment, e.g. 21.0 with an increment of 0.5 sends
     * 21.5.
     */
    private void increase() {
        if (node == null) {
            return;
        }
        if (!canIncrease()) {
            return;
        }

        double setPointNew;
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            setPointNew = setPoint + TabletConfig.getCoolingSetpointIncrement();
        } else {
            setPointNew = setPoint + TabletConfig.getSetpointIncrement();
        }
        sendSetPoint(setPointNew);
        updateView();
        trackSetPointChange("increase", setPointNew);
    }

    /**
     * Requires a non-null node; reached only through updateView after its null check.
     */
    protected void updateTemperatures() {
        setPoint = ESmartLiveApplication.getDataService().getTempSet(node.getId());
        setPointText.setText(getSetPointText());
        temperature = ESmartLiveApplication.getDataService().getTemp(node.getId());
        temperatureText.setText("<" + TemperatureText.formatDecimal(temperature, 0));
        // The levels bar follows the set point, not the measured temperature.
        levelsBar.setLevel(setPoint);
    }

    /**
     * Traced case by case: with iconState RED this is true only when cooling is active or the mode
     * is Off; with any other icon state the last term makes it always true.
     */
    private boolean iconChanged() {
        return (iconState != ThermometerType.BLUE_THERMOMETER && ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable()
                && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling))
                || (iconState != ThermometerType.WHITE_THERMOMETER && ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Off)
                || (iconState != ThermometerType.RED_THERMOMETER);
    }

    /**
     * Maps each flag of the built state onto the child views; a flame state dims the whole view to
     * 0.3 alpha and disables it.
     */
    protected void applyState(ThermometerState state) {
        setAlpha(state.isFlame() ? 0.3f : 1.0f);
        setEnabled(!state.isFlame());

        flameIcon.setImageResource(ThermometerType.getIconResource(state.getColor()));
        temperatureText.setVisibility(state.isBlinking() ? VISIBLE : View.INVISIBLE);
        setPointText.setVisibility(state.isGreyed() ? VISIBLE : View.INVISIBLE);
        decreaseButton.setVisibility(state.isSnowflake() ? VISIBLE : View.INVISIBLE);
        increaseButton.setVisibility(state.isSnowflake() ? VISIBLE : View.INVISIBLE);
        levelsBar.setVisibility(state.isOutlined() ? VISIBLE : GONE);
        // One TypedValue is reused for both guideline percent reads, each read overwriting it
        // before getFloat.
        TypedValue anchorGoline = new TypedValue();
        getResources().getValue(ResourceIdsA.topGuidelinePercent, anchorGoline, true);
        // An outlined state, which also shows the levels bar, uses fixed guideline positions 0.26
        // and 0.81; otherwise the resource percents apply.
        topGuideline.setGuidelinePercent(state.isOutlined() ? 0.26f : anchorGoline.getFloat());
        getResources().getValue(ResourceIdsA.bottomGuidelinePercent, anchorGoline, true);
        bottomGuideline.setGuidelinePercent(state.isOutlined() ? 0.81f : anchorGoline.getFloat());
        if (ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() && (ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Cooling
                || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.AirCooling)) {
            levelsBar.setMultipleValues(ESmartLiveApplication.getTabletConfig().getMultiCoolingTempValues());
        } else {
            levelsBar.setMultipleValues(ESmartLiveApplication.getTabletConfig().getMultiTempValues());
        }

        // Each case sets both the valve activity (true, false or null) and the snowflake
        // visibility; only RED_FLAME also starts the flame animation.
        switch (state.getFlameMode()) {
            case HIDDEN: {
                valveImage.setActive(null);
                snowflakeIcon.setVisibility(GONE);
            }
            break;
            case RED_FLAME: {
                valveImage.setActive(true);
                setFlameVisible(true);
                snowflakeIcon.setVisibility(GONE);
            }
            break;
            case GREY_FLAME: {
                valveImage.setActive(false);
                snowflakeIcon.setVisibility(GONE);
            }
            break;
            case BLUE_SNOWFLAKE: {
                valveImage.setActive(null);
                snowflakeIcon.setVisibility(VISIBLE);
                snowflakeIcon.setImageResource(ResourceIdsB.blueSnowflake);

            }
            break;
            case GREY_SNOWFLAKE: {
                valveImage.setActive(null);
                snowflakeIcon.setVisibility(VISIBLE);
                snowflakeIcon.setImageResource(ResourceIdsB.greySnowflake);

            }
            break;
        }
    }

    /**
     * Called by the animation group; start passes false and stop passes true to the valve
     * animation.
     */
    @Override
    public void start() {
        setFlameVisible(false);
    }

    @Override
    public void stop() {
        setFlameVisible(true);
    }

    public ThermometerType getIconState() {
        return iconState;
    }

    /**
     * Requires a non-null node; any one of the set point, temperature, device state or icon checks
     * counts as a pending change.
     */
    @Override
    protected boolean hasPendingChanges() {
        return setPointOrTempChanged(node.getId()) || deviceStateChanged(node.getId()) || iconChanged();
    }

    /**
     * A device state difference counts only when climate regulation is unavailable or the mode is
     * Heating; in Cooling it is ignored.
     */
    private boolean deviceStateChanged(int id) {
        return ESmartLiveApplication.getDataService().getDeviceState(Integer.valueOf(id)) != deviceState
                && (!ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable() || ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode() == ClimateRegulationModeType.Heating);
    }

    /**
     * Exact double comparisons against the cached values; any difference, even in the last bit,
     * counts.
     */
    private boolean setPointOrTempChanged(int id) {
        return ESmartLiveApplication.getDataService().getTempSet(Integer.valueOf(id)) != setPoint
                || ESmartLiveApplication.getDataService().getTemp(Integer.valueOf(id)) != temperature;
    }

    /**
     * Does nothing without a node; the device state is cached before the state is built, so
     * deviceStateChanged reports false right after a refresh.
     */
    @Override
    protected void updateView() {
        if (node != null) {
            deviceState = ESmartLiveApplication.getDataService().getDeviceState(node.getId());
        } else {
            return;
        }
        ThermometerState state = ThermostatStateBuilder.buildState(
                ESmartLiveApplication.getHolidayMode().isOn(),
                ESmartLiveApplication.getValvesState().valvesState(),
                ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(),
                ESmartLiveApplication.getDataService().hasTemp(node.getId()),
                flag,
                controlMode,
                ESmartLiveApplication.getDataService().hasDeviceState(node.getId()), deviceState);
        applyState(state);
        updateTemperatures();
    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType type) {
        updateView();
    }

    @Override
    public void onConfigChanged() {
        // Reads the control mode from the static configuration; setTemperatureControlMode then
        // re-renders.
        setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
    }

    @Override
    public void onHolidayModeOffReceived() {
        updateView();
    }

    @Override
    public void onHolidayModeOnReceived(Date until) {
        updateView();
    }

    /**
     * Listeners are attached only while the window is VISIBLE and removed for any other
     * visibility, so events are missed while hidden; updateView on becoming visible catches up.
     * The layout editor skips all of this.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (isInEditMode()) {
            return;
        }
        if (visibility == VISIBLE) {
            ESmartLiveApplication.getClimateRegulationMode().addListener(this);
            ESmartLiveApplication.getHolidayMode().addListener(this);
            ESmartLiveApplication.getValvesState().addListener(this);
            // The configuration uses setListener here and removeListener below, unlike the other
            // three sources.
            ESmartLiveApplication.getTabletConfig().setListener(this);
            if (regulatorsListAnimationSync != null) {
                regulatorsListAnimationSync.register(this);
            }
            updateView();
        } else {
            ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
            ESmartLiveApplication.getHolidayMode().removeListener(this);
            ESmartLiveApplication.getValvesState().removeListener(this);
            ESmartLiveApplication.getTabletConfig().removeListener(this);
            if (regulatorsListAnimationSync != null) {
                regulatorsListAnimationSync.unregister(this);
            }
        }
    }

    /**
     * Replaces the icon state used by iconChanged and re-renders.
     */
    public void setIconType(ThermometerType iconState) {
        this.iconState = iconState;
        updateView();
    }

    /**
     * Replaces the mode given to the state builder and re-renders.
     */
    public void setTemperatureControlMode(TemperatureControlMode controlMode) {
        this.controlMode = controlMode;
        updateView();
    }

    @Override
    public void onValvesStateReceived(ValvesMessage.ValveState state) {
        updateView();
    }

    /**
     * Formats the identity hash as 8 hex digits and the node id in decimal and hex, e.g. id 26
     * gives "nID=026(0x1A)".
     */
    @Override
    public String toString() {
        if (node == null) {
            return "NewHeatingCoolingButton - NULL node";
        } else {
            return String.format(Locale.US, "NewHeatingCoolingButton #%1$08x: nID=%2$03d(0x%2$02X)",
                    System.identityHashCode(this), node.getId());
        }
    }

    /**
     * Returns the last set point loaded from the data service, not a value still being sent.
     */
    public double getSetPoint() {
        return setPoint;
    }

    /**
     * Must be set before the window becomes visible to take part in the group from the start.
     */
    public void setTemperatureRegulatorsListAnimationSync(StartStopGroup regulatorsListAnimationSync) {
        this.regulatorsListAnimationSync = regulatorsListAnimationSync;
    }
}
