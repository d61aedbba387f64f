/*
 * Shows one sensor reading of a node as an icon, a value and a unit, as a NodeView subclass. The
 * constructor inflates the layout and looks up its child views. updateView writes the node name,
 * then calls updateIcon, which picks one branch by the exact capability type name, reads that
 * value from the application's data service, caches it in a field and chooses the icon.
 * hasPendingChanges compares the service's current value for the same capability type with the
 * cached field, so the fields hold the values last shown. updateNode clears the cache before
 * handing the node to the superclass.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.ColorResIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.util.Locale;

public class NewMultiSensorButton extends NodeView {

    /**
     * A ConstraintLayout Group; setting its visibility shows or hides every view it references at
     * once.
     */
    private Group iconGroup;
    private ImageView iconView;
    private TextView nameView;
    private TextView valueView;
    private TextView unitView;

    // current values
    private double temperature;
    /**
     * Each cached field is written only by its own branch of updateIcon, and only when the service
     * has a reading. hasPendingChanges reads it as the baseline.
     */
    private boolean waterAlarm;
    private boolean smokeAlarm;
    private boolean motionDetected;
    private boolean homeSecurityAlarm;
    private boolean generalAlarm;
    /**
     * Shared by the Door and Window capability types, which both read the service's state value.
     */
    private boolean state;
    /**
     * An int, unlike the other numeric readings, so showLuminosity prints it without decimals.
     */
    private int luminosity;
    private double humidity;
    private double pressure;
    private double co2;
    private double indoorAirQuality;

    /**
     * Both style arguments are passed as zero. The layout and child lookups happen here, so the
     * views exist before any update call.
     */
    public NewMultiSensorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Must run before the findViewById calls below, which look up children of this layout.
        setContentView(IdResIds.new_multi_sensor_button);

        this.iconView = findViewById(ResourceIds.sensor_icon);
        this.nameView = findViewById(ResourceIds.sensor_name);
        // A tap on the name shows the node's name as a short toast. Before a node is set,
        // onNameClicked does nothing.
        nameView.setOnClickListener(this::onNameClicked);
        this.valueView = findViewById(ResourceIds.sensor_value);
        this.iconGroup = findViewById(ResourceIds.sensor_value_group);
        this.unitView = findViewById(ResourceIds.sensor_unit);
    }

    private void onNameClicked(View v) {
        if (node != null) {
            Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts the cached temperature, alarm flags, state, luminosity, humidity, pressure, CO2 and
     * indoor air quality back to their defaults.
     */
    private void resetValues() {
        temperature = 0;
        waterAlarm = false;
        smokeAlarm = false;
        motionDetected = false;
        homeSecurityAlarm = false;
        generalAlarm = false;
        state = false;
        luminosity = 0;
        humidity = 0;
        pressure = 0;
        co2 = 0;
        indoorAirQuality = 0;
    }

    /**
     * Uses two decimals with Locale.US, so the separator is always a dot: 415.678 gives "415.68",
     * and null shows "--". The unit text is cleared, as it is for humidity and pressure.
     */
    private void showCo2(Double value) {
        valueView.setText(value != null ? String.format(Locale.US, "%.2f", value) : "--");
        unitView.setText("");
    }

    private void showHumidity(Double value) {
        valueView.setText(value != null ? String.format(Locale.US, "%.2f", value) : "--");
        unitView.setText("");
    }

    /**
     * Needs node and capabilityType to be non-null, which updateView checks first. Numeric types
     * set showText and write their value. Alarm, motion, door and window types only choose an icon
     * from their boolean, and indoor air quality passes its value to the icon lookup without
     * showing text.
     */
    private void updateIcon() {
        boolean showText = false;
        int iconId = 0;
        // Names are compared exactly and case-sensitively. A name that matches no branch leaves
        // iconId at 0 and ends in the fallback icon below.
        if ("Temperature".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasTemp(node.getId())) {
                temperature = ESmartLiveApplication.getDataService().getTemp(node.getId());
                // Numeric readings pass a null status here, so the icon does not depend on the
                // value.
                iconId = capabilityType.getIconResourceIdByStatus(null, 0);
                showText = true;
                showTemperature(temperature);
            } else {
                // Shows "--" in the value view, but showText stays false, so the value group is
                // hidden below anyway.
                showTemperature(null);
            }
        } else if ("Water".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasAlarmWater(node.getId())) {
                waterAlarm = ESmartLiveApplication.getDataService().getAlarmWater(node.getId());
                // The cached flag is passed as the status argument, so the icon changes with the
                // alarm.
                iconId = capabilityType.getIconResourceIdByStatus(waterAlarm, 0);
            }
        } else if ("Smoke".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasAlarmSmoke(node.getId())) {
                smokeAlarm = ESmartLiveApplication.getDataService().getAlarmSmoke(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(smokeAlarm, 0);
            }
        } else if ("Motion".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasMotionDetected(node.getId())) {
                motionDetected = ESmartLiveApplication.getDataService().getMotionDetected(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(motionDetected, 0);
            }
        } else if ("Home Security".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasAlarmHomeSecurity(node.getId())) {
                homeSecurityAlarm = ESmartLiveApplication.getDataService().getAlarmHomeSecurity(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(homeSecurityAlarm, 0);
            }
        } else if ("General".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasAlarmGeneral(node.getId())) {
                generalAlarm = ESmartLiveApplication.getDataService().getAlarmGeneral(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(generalAlarm, 0);
            }
        } else if ("Door".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasState(node.getId())) {
                // Same lookup as the Window branch below. Both write the shared state field.
                state = ESmartLiveApplication.getDataService().getState(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(state, 0);
            }
        } else if ("Window".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasState(node.getId())) {
                state = ESmartLiveApplication.getDataService().getState(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(state, 0);
            }
        } else if ("Luminosity".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasLuminosity(node.getId())) {
                luminosity = ESmartLiveApplication.getDataService().getLuminosity(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(null, 0);
                showText = true;
                showLuminosity(luminosity);
            } else {
                showLuminosity(null);
            }
        } else if ("Humidity".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasHumidity(node.getId())) {
                humidity = ESmartLiveApplication.getDataService().getHumidity(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(null, 0);
                showText = true;
                showHumidity(humidity);
            } else {
                showHumidity(null);
            }
        } else if ("Pressure (hpa)".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasPressure(node.getId())) {
                pressure = ESmartLiveApplication.getDataService().getPressure(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(null, 0);
                showText = true;
                showPressure(pressure);
            } else {
                showPressure(null);
            }
        } else if ("CO2".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasCo2(node.getId())) {
                co2 = ESmartLiveApplication.getDataService().getCo2(node.getId());
                iconId = capabilityType.getIconResourceIdByStatus(null, 0);
                showText = true;
                showCo2(co2);
            } else {
                showCo2(null);
            }
        } else if ("Indoor Air Quality".equals(capabilityType.name)) {
            if (ESmartLiveApplication.getDataService().hasIndoorAirQuality(node.getId())) {
                indoorAirQuality = ESmartLiveApplication.getDataService().getIndoorAirQuality(node.getId());
                // The reading goes in as the second argument with a null status. showText stays
                // false, so only the icon reflects the value.
                iconId = capabilityType.getIconResourceIdByStatus(null, indoorAirQuality);
            }
        }
        // iconId is still 0 when no branch set it, either because the name matched nothing or the
        // service had no reading, or when a lookup itself returned 0. The status-false icon is
        // then used.
        if (iconId == 0) {
            iconId = capabilityType.getIconResourceIdByStatus(false, 0);
        }
        // Visible only when a numeric reading was present. Alarm and state types, and missing
        // readings, hide the value group.
        iconGroup.setVisibility(showText ? View.VISIBLE : View.GONE);
        iconView.setImageResource(iconId);
    }

    private void showLuminosity(Integer luminosity) {
        valueView.setText(luminosity != null ? String.valueOf(luminosity) : "--");
        // The unit is a plural resource chosen by the reading, for example 1 versus 250. With no
        // reading, the quantity 0 is used.
        unitView.setText(luminosity  != null ? getResources().getQuantityString(ColorResIds.luminosity_unit, luminosity) : getResources().getQuantityString(ColorResIds.luminosity_unit, 0));
    }

    private void showPressure(Double pressure) {
        valueView.setText(pressure != null ? String.format(Locale.US, "%.2f", pressure) : "--");
        unitView.setText("");
    }

    private void showTemperature(Double temperature) {
        valueView.setText(temperature != null ? String.format(Locale.US, "%.2f", temperature) : "--");
        // intValue truncates toward zero for the plural quantity: 21.7 uses 21 and -0.5 uses 0.
        unitView.setText(temperature  != null ? getResources().getQuantityString(ColorResIds.temperature_unit, temperature.intValue()) : getResources().getQuantityString(ColorResIds.temperature_unit, 0));
    }

    /**
     * The fields compared here are the ones updateIcon wrote, so with unchanged service data this
     * returns false right after updateIcon runs. When the service lacks a reading, this returns
     * false even if a value was cached earlier.
     */
    @Override
    protected boolean hasPendingChanges() {
        // Checks only the cached reading for the current capability type. A reading
        // counts only when the data service has it, and doubles are compared exactly, so even a
        // 0.001 change marks the view as pending.
        return (node != null && capabilityType != null && (
                // temperature
                ("Temperature".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasTemp(node.getId()) && ESmartLiveApplication.getDataService().getTemp(node.getId()) != temperature)
                        // water
                        || ("Water".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasAlarmWater(node.getId()) && ESmartLiveApplication.getDataService().getAlarmWater(node.getId()) != waterAlarm)
                        // smoke
                        || ("Smoke".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasAlarmSmoke(node.getId()) && ESmartLiveApplication.getDataService().getAlarmSmoke(node.getId()) != smokeAlarm)
                        // motion
                        || ("Motion".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasMotionDetected(node.getId()) && ESmartLiveApplication.getDataService().getMotionDetected(node.getId()) != motionDetected)
                        // home security
                        || ("Home Security".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasAlarmHomeSecurity(node.getId()) && ESmartLiveApplication.getDataService().getAlarmHomeSecurity(node.getId()) != homeSecurityAlarm)
                        // general alarm
                        || ("General".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasAlarmGeneral(node.getId()) && ESmartLiveApplication.getDataService().getAlarmGeneral(node.getId()) != generalAlarm)
                        // state
                        || (("Door".equals(capabilityType.name) || "Window".equals(capabilityType.name)) && ESmartLiveApplication.getDataService().hasState(node.getId()) && ESmartLiveApplication.getDataService().getState(node.getId()) != state)
                        // luminosity
                        || ("Luminosity".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasLuminosity(node.getId()) && ESmartLiveApplication.getDataService().getLuminosity(node.getId()) != luminosity)
                        // humidity
                        || ("Humidity".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasHumidity(node.getId()) && ESmartLiveApplication.getDataService().getHumidity(node.getId()) != humidity)
                        // pressure
                        || ("Pressure (hpa)".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasPressure(node.getId()) && ESmartLiveApplication.getDataService().getPressure(node.getId()) != pressure)
                        // CO2
                        || ("CO2".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasCo2(node.getId()) && ESmartLiveApplication.getDataService().getCo2(node.getId()) != co2)
                        // Indoor Air Quality
                        || ("Indoor Air Quality".equals(capabilityType.name) && ESmartLiveApplication.getDataService().hasIndoorAirQuality(node.getId()) && ESmartLiveApplication.getDataService().getIndoorAirQuality(node.getId()) != indoorAirQuality)
                )
        );
    }

    @Override
    public void updateView() {
        // Nothing is drawn until both a node and a capability type are set. updateIcon
        // dereferences both without its own check.
        if (node == null || capabilityType == null) {
            return;
        }
        nameView.setText(node.getName());
        updateIcon();
    }

    @Override
    public void updateNode(Node node) {
        // Clears the cache first so that readings cached for a previous node are not taken as the
        // baseline for the new one. After the reset, a new reading equal to a default, such as 0.0
        // or false, is not seen as pending by hasPendingChanges.
        resetValues();
        super.updateNode(node);
    }

}
