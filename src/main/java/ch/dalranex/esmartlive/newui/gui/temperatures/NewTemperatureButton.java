/*
 * Displays a single measured temperature with a thermometer icon, either for an attached node or,
 * when there is no node, for the data service's domo temperature id. Both paths build a
 * TemperatureButtonState from the global modes (holiday, valves, free cooling, climate
 * regulation), apply it to the icon and value visibility, and then show the temperature with no
 * decimals. Mode listeners are attached while the window is visible, and each callback redraws.
 * Data updates for the node-less case are filtered through this class's own hasPendingChanges, and
 * those for a node go to the base class.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import res.R;

import app.bindings.TemperatureText;
import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.Date;
import java.util.Locale;

public class NewTemperatureButton extends NodeView implements HolidayModeListener, ClimateRegulationModeListener, ValvesStateListener, ConfigListener {

    private TextView temperatureView;
    private ImageView iconView;

    private UnitFormatter formatter;

    /**
     * Last temperature shown; hasTemperatureChanged compares new readings with it.
     */
    private double temperature;
    /**
     * Overwritten by every applyState with the colour the state chose, so shouldUpdateIcon
     * compares free cooling against what is actually drawn.
     */
    private ThermometerType iconType = ThermometerType.RED_THERMOMETER;
    private TemperatureControlMode temperatureControlMode = TemperatureControlMode.NORMAL;
    /**
     * Whether the value text is passed to the state factory as visible; from XML it defaults to
     * true, and from the node constructor it is the caller's argument.
     */
    private boolean showsValue;

    public NewTemperatureButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(attrs, 0, 0);
    }

    public NewTemperatureButton(final Context context, final Node node, boolean showsValue) {
        super(context, node, null);

        // Must be assigned before init, because init runs updateView, which reads showsValue; init
        // leaves it unchanged when attrs is null.
        this.showsValue = showsValue;

        init(null, 0, 0);
    }

    private void updateFromNode() {
        // Builds the state from the node's own data availability before reading and formatting the
        // node's temperature.
        applyState(TemperatureButtonStateFactory.create(
                ESmartLiveApplication.getHolidayMode().isOn(),
                ESmartLiveApplication.getValvesState().valvesState(),
                ESmartLiveApplication.getFreeCoolingMode().isOn(),
                ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(),
                ESmartLiveApplication.getDataService().hasTemp(node.getId()),
                showsValue,
                temperatureControlMode));

        temperature = ESmartLiveApplication.getDataService().getTemp(node.getId());

        temperatureView.setText(TemperatureText.formatTemperature(Double.valueOf(temperature), formatter, 0));
    }

    private void updateFromDomoTemperature() {
        // Same as updateFromNode, but every lookup uses the domo temperature id instead of a node
        // id.
        applyState(TemperatureButtonStateFactory.create(
                ESmartLiveApplication.getHolidayMode().isOn(),
                ESmartLiveApplication.getValvesState().valvesState(),
                ESmartLiveApplication.getFreeCoolingMode().isOn(),
                ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(),
                ESmartLiveApplication.getDataService().hasTemp(ESmartLiveApplication.getDataService().getDomoTemperatureId()),
                showsValue,
                temperatureControlMode));

        temperature = ESmartLiveApplication.getDataService().getTemp(ESmartLiveApplication.getDataService().getDomoTemperatureId());

        temperatureView.setText(TemperatureText.formatTemperature(Double.valueOf(temperature), formatter, 0));
    }

    private boolean shouldUpdateIcon() {
        return (this.iconType != ThermometerType.BLUE_THERMOMETER &&
                ESmartLiveApplication.getFreeCoolingMode().isOn()) ||
                (this.iconType == ThermometerType.BLUE_THERMOMETER&&
                        !ESmartLiveApplication.getFreeCoolingMode().isOn());
    }

    private boolean hasTemperatureChanged(int nodeId) {
        // Exact double comparison against the cached value; only the temperature counts, not the
        // icon or modes.
        return ESmartLiveApplication.getDataService().getTemp(Integer.valueOf(nodeId)) != this.temperature;
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        setContentView(R.layout.temperature_button);

        if (attrs != null) {
            // Reads showsValue from the TemperatureButton styleable (default true) and recycles
            // the TypedArray right after.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TemperatureButton, defStyle, defStyleRes);

            showsValue = a.getBoolean(R.styleable.TemperatureButton_showsValue, true);

            a.recycle();
        }

        formatter = new UnitFormatter(getContext());

        temperatureView = (TextView) findViewById(R.id.temperature);
        iconView = (ImageView) findViewById(R.id.regulator_icon);

        // Outside the layout editor, demo mode shows a fixed 20.0 and anything else shows a dash
        // until updateView replaces it.
        if (!isInEditMode() && ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            temperature = 20.0;
            temperatureView.setText(TemperatureText.formatTemperature(Double.valueOf(temperature), formatter, 0));
        } else {
            temperatureView.setText("-");
        }

        // The refresh is skipped in the layout editor because it queries application singletons;
        // without a node it takes the domo temperature path.
        if (!isInEditMode()) {
            updateView();
        }
    }

    private void applyState(TemperatureButtonState state) {
        // Enabled/Disabled button
        setAlpha(state.isDisabled() ? 0.3F : 1F);
        setEnabled(!state.isDisabled());

        // Icon
        iconView.setImageResource(ThermometerType.getIconResource(state.getIconType()));
        iconType = state.getIconType();

        temperatureView.setVisibility(state.isValueVisible() ? VISIBLE : INVISIBLE);
    }

    @Override
    protected boolean hasPendingChanges() {
        // Without a node, changes are checked against the domo temperature id.
        if (node == null) {
            return hasTemperatureChanged(ESmartLiveApplication.getDataService().getDomoTemperatureId()) ||
                    shouldUpdateIcon();
        } else {
            return hasTemperatureChanged(node.getId()) ||
                    shouldUpdateIcon();
        }
    }

    @Override
    protected void updateView() {
        if (node != null) {
            updateFromNode();
        } else {
            updateFromDomoTemperature();
        }
    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType climateRegulationMode) {
        updateView();
    }

    @Override
    public void onConfigChanged() {
        setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
    }

    @Override
    public void onDataReceived(final Integer nodeId, final long timestamp) {
        // Without a node, the refresh is gated by this class's own change check; with a node, the
        // base class handles the update. A node-less button with nothing pending does nothing.
        if (node == null && hasPendingChanges()) {
            updateView();
        } else if (node != null) {
            super.onDataReceived(nodeId, timestamp);
        }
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
        // In the layout editor no listeners are touched.
        if (isInEditMode()) return;
        if (windowVisibility == View.VISIBLE) {
            // Listeners are added when the window becomes visible and removed in the same set when
            // it is hidden; the updateView brings the view up to date after the hidden period.
            ESmartLiveApplication.getClimateRegulationMode().addListener(this);
            ESmartLiveApplication.getHolidayMode().addListener(this);
            ESmartLiveApplication.getValvesState().addListener(this);
            ESmartLiveApplication.getTabletConfig().setListener(this);
            updateView();
        } else {
            ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
            ESmartLiveApplication.getHolidayMode().removeListener(this);
            ESmartLiveApplication.getValvesState().removeListener(this);
            ESmartLiveApplication.getTabletConfig().removeListener(this);
        }
    }

    public void setTemperatureControlMode(TemperatureControlMode temperatureControlMode) {
        this.temperatureControlMode = temperatureControlMode;

        updateView();
    }

    @Override
    public String toString(){
        if (node==null)
            return "NewTemperatureButton - NULL node";

        // Prints the identity hash as 8 hex digits and the node id as 3-digit decimal plus at
        // least 2 uppercase hex digits; node 10 gives "nID=010(0x0A)".
        return String.format(Locale.US, "NewTemperatureButton #%1$08x: nID=%2$03d(0x%2$02X)",
                System.identityHashCode(this),
                node.getId()
        );
    }
}
