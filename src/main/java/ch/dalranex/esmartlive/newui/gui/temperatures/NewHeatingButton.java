/*
 * Displays one heating regulator node: its setpoint, current temperature, thermometer icon, levels
 * bar and valve animation, with minus and plus buttons that step the setpoint. Each refresh goes
 * through updateView, which reads the device state and passes the global modes (holiday, valves,
 * free cooling, climate regulation) and this view's selected, iconType and temperatureControlMode
 * to HeatingThermometerStateFactory. It then applies the returned RegulationButtonState and
 * re-reads the numbers from the data service. A setpoint change is stored locally first, then
 * either sent as a command or handed to a SetPointListener. Mode listeners are attached only while
 * the window is visible.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import res.R;

import app.bindings.TemperatureText;
import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.Date;
import java.util.Locale;

public class NewHeatingButton extends NodeView implements HolidayModeListener, ValvesStateListener, ClimateRegulationModeListener, ConfigListener, Startable {

    /**
     * Callback that takes over a chosen setpoint: while one is set, sendSetPoint calls it instead
     * of issuing the network command.
     */
    protected interface SetPointListener {
        void onSetPointChosen(double temperature);
    }

    private ImageView iconView;
    private TextView setPointView;

    private TextView currentTempView;

    private ImageView increaseView;
    private ImageView decreaseView;

    private RoundButtonLevelsBarView levelsBar;

    private AnimatedTemperatureValveImageView valveImage;

    /**
     * Last setpoint and current temperature read from the data service; hasTemperatureChanged
     * compares these cached values with fresh reads.
     */
    private double setPoint;
    private double currentTemp;

    private UnitFormatter formatter;

    protected ThermometerType iconType = ThermometerType.RED_THERMOMETER;
    protected TemperatureControlMode temperatureControlMode = TemperatureControlMode.NORMAL;
    /**
     * Cached in updateView just before it is passed to the state factory, so hasDeviceStateChanged
     * compares against the value the view actually shows.
     */
    private boolean deviceState;
    protected boolean selected;

    private NewHeatingButton.SetPointListener listener;

    /**
     * Group that this view joins while its window is visible and leaves when hidden; it stays null
     * unless setTemperatureRegulatorsListAnimationSync is called.
     */
    private StartStopGroup regulatorsAnimationSync;

    /**
     * Layout guidelines that applyState moves to make room for the levels bar or to reclaim that
     * space.
     */
    private Guideline topGuideline;
    private Guideline bottomGuideline;

    public NewHeatingButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void onDecreaseClick(View v) {
        decreaseSetPoint();
    }

    private void onIncreaseClick(View v) {
        increaseSetPoint();
    }

    private void trackChange(String type, double temp) {
        ESmartLiveApplication.getServiceController().logTemperatureUpdated(type, temp);
    }

    private void sendSetPoint(double setpoint) {
        // The new value is stored locally before anything else, so the updateView that
        // increaseSetPoint and decreaseSetPoint run right afterwards already reads it back.
        ESmartLiveApplication.getDataService().storeTemperatureSet(node.getId(), setpoint, false);

        if(listener == null) {
            // Exactly the configured maximum is sent as the text "MAX" rather than a number; with
            // a maximum of 30.0, a setpoint of 30.0 sends "MAX" and 29.5 sends 29.5.
            Object value = (TabletConfig.getMaxSetpointTemp() == setpoint) ? "MAX" : setpoint;
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(
                    MessageType.operation,
                    MessageType2.setpoint,
                    node.getId(),
                    value);
        } else {
            listener.onSetPointChosen(setpoint);
        }
    }

    private int getSetPointNumberOfDecimalCases() {
        // Uses one decimal only when the step has a fractional part: an increment of 0.5 gives 0.5
        // % 1 = 0.5, so 1 decimal; an increment of 1.0 gives 0, so no decimals.
        return TabletConfig.getSetpointIncrement() % 1 != 0f ? 1 : 0;
    }

    private SpannableString getSetPointText() {
        SpannableString text;
        // Values at or past either limit show the uppercased min/max label instead of a number, so
        // the text never shows a figure outside the configured range.
        if (setPoint >= TabletConfig.getMaxSetpointTemp()) {
            text = new SpannableString(getContext().getString(R.string.setpoint_max).toUpperCase());
        } else if (setPoint <= TabletConfig.getMinSetpointTemp()){
            text = new SpannableString(getContext().getString(R.string.setpoint_min).toUpperCase());
        } else {
            int decimalCases = TabletConfig.getSetpointIncrement() % 1 != 0f ? 1 : 0;
            text = TemperatureText.formatTemperature(setPoint, formatter, decimalCases);
        }
        return text;
    }

    private boolean canDecrease() {
        // Both bound checks look at the value before the step, not after: with setPoint 29.5,
        // increment 1 and max 30, canIncrease is true and the step produces 30.5.
        return setPoint > TabletConfig.getMinSetpointTemp();
    }

    private boolean canIncrease() {
        return setPoint < TabletConfig.getMaxSetpointTemp();
    }

    private void decreaseSetPoint() {
        // Ignored until a node is attached, because sendSetPoint needs the node id.
        if (node != null && canDecrease()) {
            double newSetPoint = setPoint - TabletConfig.getSetpointIncrement();
            sendSetPoint(newSetPoint);

            // Redraws from the data service, which sendSetPoint has just updated, and only then
            // logs the change.
            updateView();
            trackChange("decrease", newSetPoint);
        }
    }

    private boolean shouldUpdateIcon() {
        // True when the icon colour disagrees with free cooling: a non-blue icon while free
        // cooling is on, or a blue icon while it is off.
        return (this.iconType != ThermometerType.BLUE_THERMOMETER &&
                ESmartLiveApplication.getFreeCoolingMode().isOn()) ||
                (this.iconType == ThermometerType.BLUE_THERMOMETER&&
                        !ESmartLiveApplication.getFreeCoolingMode().isOn());
    }

    private boolean hasTemperatureChanged(int nodeId) {
        // Exact double comparison against the cached values, so any difference in either the
        // setpoint or the current temperature counts as a pending change.
        return ESmartLiveApplication.getDataService().getTempSet(Integer.valueOf(nodeId)) != this.setPoint ||
                ESmartLiveApplication.getDataService().getTemp(Integer.valueOf(nodeId)) != this.currentTemp;
    }

    private boolean hasDeviceStateChanged(int nodeId) {
        return ESmartLiveApplication.getDataService().getDeviceState(Integer.valueOf(nodeId)) != this.deviceState;
    }

    private void increaseSetPoint() {
        if (node != null && canIncrease()) {
            double newSetPoint = setPoint + TabletConfig.getSetpointIncrement();
            sendSetPoint(newSetPoint);

            updateView();
            trackChange("increase", newSetPoint);
        }
    }

    private void initViews() {
        // The layout must be inflated before the findViewById lookups below, or they find nothing.
        setContentView(R.layout.new_regulator_view);

        setOrientation(LinearLayout.VERTICAL);

        formatter = new UnitFormatter(getContext());

        iconView = (ImageView) findViewById(R.id.regulator_icon);

        setPointView = (TextView) findViewById(R.id.temperature);
        currentTempView = (TextView) findViewById(R.id.current_temperature);

        topGuideline = (Guideline) findViewById(R.id.regulatorsTopGuideline);
        bottomGuideline = (Guideline) findViewById(R.id.regulatorsBottomGuideline);

        levelsBar = (RoundButtonLevelsBarView) findViewById(R.id.levels);

        decreaseView = (ImageView) findViewById(R.id.decrease);
        increaseView = (ImageView) findViewById(R.id.increase);

        decreaseView.setOnClickListener(this::onDecreaseClick);
        increaseView.setOnClickListener(this::onIncreaseClick);

        valveImage = findViewById(R.id.temperatureValveImage);

        // Placeholder or demo text is set first; the updateView that follows does nothing until a
        // node is attached.
        updateDemoValues();
        updateView();
    }

    private void updateDemoValues() {
        // Skipped in the layout editor so the preview never touches the application singletons;
        // demo mode shows fixed 20.0 values, and anything else shows dashes until real data
        // arrives.
        if (!isInEditMode() && ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            setPoint = 20.0;
            setPointView.setText(
                    TemperatureText.formatTemperature(
                            Double.valueOf(setPoint),
                            formatter,
                            getSetPointNumberOfDecimalCases()
                    )
            );
            currentTemp = 20.0;
            // Current temperature is shown with a "<" prefix and no decimals, for example 21.7
            // appears as "<" followed by the value formatted with 0 decimals.
            currentTempView.setText("<" + TemperatureText.formatDecimal(currentTemp, 0));
            levelsBar.setLevel(20.0);
        } else {
            setPointView.setText("-");
            currentTempView.setText("-");
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setValveAnimating(boolean isAnimating) {
        if (valveImage != null) {
            valveImage.updateAnimation(isAnimating);
        }
    }

    public void setRegulatorSelected(boolean isSelected) {
        // The selection is one of the inputs to the state factory, so a redraw is needed for it to
        // take effect.
        this.selected = isSelected;

        updateView();
    }

    /**
     * Assumes node is set; updateView only calls this after its own null check.
     */
    protected void updateSetPointViews() {
        // Setpoint temp
        setPoint = ESmartLiveApplication.getDataService().getTempSet(node.getId());

        setPointView.setText(getSetPointText());

        // Current temp
        currentTemp = ESmartLiveApplication.getDataService().getTemp(node.getId());

        currentTempView.setText("<" + TemperatureText.formatDecimal(currentTemp, 0));
        // The levels bar follows the setpoint, not the measured temperature.
        levelsBar.setLevel(setPoint);
    }

    protected void applyState(RegulationButtonState state) {
        // Enabled/Disabled button
        setAlpha(state.isDisabled() ? 0.3F : 1F);
        setEnabled(!state.isDisabled());

        // Icon
        iconView.setImageResource(ThermometerType.getIconResource(state.getIconType()));

        currentTempView.setVisibility(state.isCurrentTempVisible() ? VISIBLE : INVISIBLE);
        setPointView.setVisibility(state.isSetPointVisible() ? VISIBLE : INVISIBLE);

        decreaseView.setVisibility(state.areButtonsVisible() ? VISIBLE : INVISIBLE);
        increaseView.setVisibility(state.areButtonsVisible() ? VISIBLE : INVISIBLE);

        // Levels Bar
        levelsBar.setVisibility(state.isLevelsBarVisible() ? VISIBLE : GONE);

        // With the bar shown, the guidelines sit at fixed 26% and 81% of the height; without it
        // they come from dimension resources read as floats, which getFloat needs the resources to
        // be.
        final TypedValue topGuidePanelValue = new TypedValue();
        getResources().getValue(R.dimen.regulatorsTopGuidePanelBaseline, topGuidePanelValue, true);
        topGuideline.setGuidelinePercent(state.isLevelsBarVisible() ? 0.26F : topGuidePanelValue.getFloat());

        final TypedValue bottomGuidePanelValue = new TypedValue();
        getResources().getValue(R.dimen.regulatorsBottomGuidePanelBaseline, bottomGuidePanelValue, true);
        bottomGuideline.setGuidelinePercent(state.isLevelsBarVisible() ? 0.81F : bottomGuidePanelValue.getFloat());

        levelsBar.setMultipleValues(ESmartLiveApplication.getTabletConfig().getMultiTempValues());

        // Valve
        if (state.hasValve()) {
            valveImage.setActive(state.getValveState());
            setValveAnimating(true);
        } else {
            valveImage.setActive(null);
        }
    }

    @Override
    public void start() {
        setValveAnimating(false);
    }

    @Override
    public void stop() {
        setValveAnimating(true);
    }

    public ThermometerType getIconState() {
        return this.iconType;
    }

    @Override
    protected boolean hasPendingChanges() {
        return hasTemperatureChanged(node.getId()) ||
                hasDeviceStateChanged(node.getId()) ||
                shouldUpdateIcon();
    }

    @Override
    protected void updateView() {
        if (node != null) {
            // Read before the factory call so the cached deviceState and the drawn state agree.
            deviceState = ESmartLiveApplication.getDataService().getDeviceState(node.getId());

            applyState(HeatingThermometerStateFactory.create(
                    ESmartLiveApplication.getHolidayMode().isOn(),
                    ESmartLiveApplication.getValvesState().valvesState(),
                    ESmartLiveApplication.getFreeCoolingMode().isOn(),
                    ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(),
                    ESmartLiveApplication.getDataService().hasTemp(node.getId()),
                    selected,
                    iconType,
                    temperatureControlMode,
                    ESmartLiveApplication.getDataService().hasDeviceState(node.getId()),
                    deviceState));
            // Runs after applyState, so the numbers are written into views whose visibility has
            // already been decided.
            updateSetPointViews();
        }
    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType climateRegulationMode) {
        updateView();
    }

    @Override
    public void onConfigChanged() {
        // Goes through setTemperatureControlMode so the new mode is stored and the view is redrawn
        // in one step.
        setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
    }

    @Override
    public void onHolidayModeOffReceived() {
        updateView();
    }

    @Override
    public void onHolidayModeOnReceived(Date expirationDate) {
        updateView();
    }

    @Override
    public void onValvesStateReceived(ValvesMessage.ValveState valveState) {
        updateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int windowVisibility) {
        super.onWindowVisibilityChanged(windowVisibility);
        // In the layout editor no application listeners are touched.
        if (isInEditMode()) return;
        if (windowVisibility == View.VISIBLE) {
            // Listeners are added when the window becomes visible and removed in the same set when
            // it is hidden, so a hidden view gets no callbacks. The updateView at the end catches
            // up on anything that changed while it was hidden.
            ESmartLiveApplication.getClimateRegulationMode().addListener(this);
            ESmartLiveApplication.getHolidayMode().addListener(this);
            ESmartLiveApplication.getValvesState().addListener(this);
            ESmartLiveApplication.getTabletConfig().setListener(this);
            if (this.regulatorsAnimationSync != null) this.regulatorsAnimationSync.register(this);
            updateView();
        } else {
            ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
            ESmartLiveApplication.getHolidayMode().removeListener(this);
            ESmartLiveApplication.getValvesState().removeListener(this);
            ESmartLiveApplication.getTabletConfig().removeListener(this);
            if (this.regulatorsAnimationSync != null) this.regulatorsAnimationSync.unregister(this);
        }
    }

    public void setIconType(ThermometerType iconType) {
        this.iconType = iconType;

        updateView();
    }

    public void setTemperatureControlMode(TemperatureControlMode newState) {
        this.temperatureControlMode = newState;
        updateView();
    }

    @Override
    public String toString(){
        if (node==null)
            return "NewHeatingButton - NULL node";

        // The identity hash is printed as 8 hex digits and the node id both as 3-digit decimal and
        // as at least 2 uppercase hex digits; node 10 gives "nID=010(0x0A)".
        return String.format(Locale.US, "NewHeatingButton #%1$08x: nID=%2$03d(0x%2$02X)",
                    System.identityHashCode(this),
                    node.getId()
                );
    }

    public double getSetPoint() {
        return setPoint;
    }

    /**
     * Once set, setpoint changes are reported here instead of being sent over the connection;
     * clearListener brings back the network path.
     */
    public void setListener(NewHeatingButton.SetPointListener listener) {
        this.listener = listener;
    }

    /**
     * Only takes effect if called before the window next becomes visible, because registration
     * with the group happens in onWindowVisibilityChanged.
     */
    public void setTemperatureRegulatorsListAnimationSync(StartStopGroup regulatorsListSync) {
        this.regulatorsAnimationSync = regulatorsListSync;
    }
}
