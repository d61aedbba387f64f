/*
 * Thermostat node row with a measured-temperature label, a setpoint bar and a three-state mode
 * bar. A change on either bar is stored locally, frozenState is called, and one setpoint operation
 * command goes out carrying both the setpoint and the selector. updateView reads the data service,
 * sets the icon, locks the setpoint bar under holiday mode or free cooling, and caches the values
 * that hasPendingChanges later compares.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.oldui.gui.TemperatureSeekBar;
import ch.dalranex.esmartlive.oldui.gui.TriStateSeekBar;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import res.DrawableIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.util.Locale;

public class TemperatureNodeView extends NodeView {
    private TriStateSeekBar modeBar;
    private GothamTextView temperatureText;
    private TemperatureSeekBar temperatureBar;
    private ImageView icon;
    private GothamTextView title;
    /**
     * The measured temperature as of the last updateView.
     */
    private double lastTemp;
    /**
     * The selector as of the last updateView, and the one sent along with setpoint changes.
     */
    private int lastSelector;
    /**
     * 2 under free cooling, otherwise 1 when the node is on and 0 when it is off.
     */
    private int displayState;

    public TemperatureNodeView(Context context, Node node, ViewGroup parent) {
        super(context, node, parent);

        setContentView(IdResIds.node_temperature);
        bindViews();
    }

    private void bindViews() {
        icon = findViewById(ResourceIds.temperature_icon);
        title = findViewById(ResourceIds.temperature_name);
        temperatureText = findViewById(ResourceIds.temperature_value);
        temperatureBar = findViewById(ResourceIds.temperature_setpoint);
        temperatureBar.setListener(this::onSetpointChanged);

        modeBar = findViewById(ResourceIds.temperature_mode);
        modeBar.setListener(this::onModeChanged);
    }

    private void onSetpointChanged(double temp) {
        if (node != null) {
            ESmartLiveApplication.getDataService().storeTemperatureSet(node.getId(), temp, false);
            ESmartLiveApplication.getDataService().frozenState(node.getId());
            // Only a setpoint exactly equal to the configured maximum (double ==) is sent as the
            // string "MAX". Any other value is sent as the number.
            Object setpoint = (TabletConfig.getMaxSetpointTemp() == temp) ? "MAX" : temp;
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.setpoint,
                    node.getId(), setpoint, lastSelector);
        }
    }

    private void onModeChanged(int mode) {
        if (node != null) {
            ESmartLiveApplication.getDataService().storeSelector(node.getId(), mode, false);
            ESmartLiveApplication.getDataService().frozenState(node.getId());
            // Applies the same "MAX" rule to the bar's current setpoint and sends the newly chosen
            // mode.
            Object setpoint = (TabletConfig.getMaxSetpointTemp() == temperatureBar.getCurrentSetpoint()) ? "MAX" : temperatureBar.getCurrentSetpoint();
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.setpoint,
                    node.getId(), setpoint, mode);
        }
    }

    /**
     * Compares against the values captured in updateView. While the shown icon or setpoint lock
     * does not match free cooling, holiday mode or node state, the view reports pending changes.
     */
    @Override
    protected boolean hasPendingChanges() {
        if (node != null) {
            boolean freeCooling = ESmartLiveApplication.getFreeCoolingMode().isOn();
            // Mirrors the displayState rule in updateView so that the two are comparable.
            int state = freeCooling ? 2 : (ESmartLiveApplication.getDataService().getState(node.getId()) ? 1 : 0);
            boolean locked = freeCooling || ESmartLiveApplication.getHolidayMode().isOn();
            // The bar's enabled flag must be the opposite of locked. For example, with holiday
            // mode on, a disabled bar matches. Temperatures are compared with exact double
            // equality.
            if (displayState == state && temperatureBar.isEnabled() != locked
                    && ESmartLiveApplication.getDataService().getTemp(Integer.valueOf(node.getId())) == lastTemp
                    && ESmartLiveApplication.getDataService().getTempSet(Integer.valueOf(node.getId())) == temperatureBar.getCurrentSetpoint()
                    && ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) == lastSelector) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateView() {
        if (node != null) {
            title.setText(node.getName());

            if (ESmartLiveApplication.getFreeCoolingMode().isOn()) {
                icon.setImageResource(DrawableIds.ic_temperature_free_cooling);
                displayState = 2;
            } else if (ESmartLiveApplication.getDataService().getState(node.getId())) {
                icon.setImageResource(DrawableIds.ic_temperature_on);
                displayState = 1;
            } else {
                icon.setImageResource(DrawableIds.ic_temperature_off);
                displayState = 0;
            }

            // setEnabled is called only when the enabled flag actually has to change.
            if (ESmartLiveApplication.getHolidayMode().isOn() || ESmartLiveApplication.getFreeCoolingMode().isOn()) {
                if (temperatureBar.isEnabled()) {
                    temperatureBar.setEnabled(false);
                }
            } else if (!temperatureBar.isEnabled()) {
                temperatureBar.setEnabled(true);
            }

            lastTemp = ESmartLiveApplication.getDataService().getTemp(node.getId());

            // Rounds to whole degrees with a leading space: 21.6 is shown as " 22°C".
            temperatureText.setText(String.format(Locale.US, " %.0f\u00B0C", lastTemp));

            double tempSet = ESmartLiveApplication.getDataService().getTempSet(node.getId());

            lastSelector = ESmartLiveApplication.getDataService().getSelector(node.getId());

            // hasPendingChanges compares this stored setpoint with the bar's current setpoint.
            temperatureBar.setHeating(tempSet);

            modeBar.setState(lastSelector);
        }
    }

}
