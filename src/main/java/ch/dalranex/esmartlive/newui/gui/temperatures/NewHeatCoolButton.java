/*
 * Shows a heat/cool node as a nested NewHeatingButton, a name label and a three-way selector:
 * cold, off and heat, with ids 0, 1 and 2. updateView reads the node's selector from the data
 * service into selectedMode. It builds a MinimalThermometerState from the holiday, valve and
 * free-cooling modes plus that selector, colors the inner button's icon from it and syncs the
 * selector. Picking a selector item or a set point stores or freezes the node's state and sends a
 * setpoint request carrying both the set point and the selector, then redraws. The inner button
 * and selector listeners, like the mode listeners, are attached only while the window is visible.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;
import ch.dalranex.esmartlive.newui.gui.HorizontalSelectorView;
import ch.dalranex.esmartlive.newui.gui.IconLabel;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewHeatCoolButton extends NodeView implements NewHeatingButton.SetPointListener, HorizontalSelectorView.SelectionListener,
        HolidayModeListener, ValvesStateListener, ClimateRegulationModeListener {

    private NewHeatingButton heatingButton;
    private TextView nameLabel;
    private HorizontalSelectorView selectorView;
    /**
     * Selector value from the last updateView, 0 to 2; it is sent with every set-point request and
     * compared in isSelectorChanged.
     */
    private int selectedMode;

    public NewHeatCoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private List<IconLabel> getListOfSelectors() {
        // Each label's id is its selector value, which onItemSelected stores and sends; the order
        // must match selectorToModeName.
        List<IconLabel> items = new ArrayList<>(3);
        items.add(new IconLabel(0, getContext().getString(StringValueIds.selector_cold)));
        items.add(new IconLabel(1, getContext().getString(StringValueIds.selector_off)));
        items.add(new IconLabel(2, getContext().getString(StringValueIds.selector_heat)));
        return items;
    }

    private String selectorToModeName(int selector) {
        // Maps a selector to the name used for logging, for example 2 to "heat"; any value outside
        // 0 to 2 gives "unknown".
        switch (selector) {
            case 0:
                return "cold";
            case 1:
                return "off";
            case 2:
                return "heat";
            default:
                return "unknown";
        }
    }

    // True when the shown icon does not match the current free-cooling mode.
    private boolean isIconOutOfSync() {
        // Reads the icon state from the inner heating button, since this view keeps no icon field
        // of its own.
        return (heatingButton.getIconState() != ThermometerType.BLUE_THERMOMETER && ESmartLiveApplication.getFreeCoolingMode().isOn())
                || (heatingButton.getIconState() == ThermometerType.BLUE_THERMOMETER && !ESmartLiveApplication.getFreeCoolingMode().isOn());
    }

    private boolean isSelectorChanged() {
        // Returns false without a node.
        return node != null && ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) != selectedMode;
    }

    private void initViews() {
        setupViews(TemperatureControlMode.NORMAL);
    }

    private void setupViews(TemperatureControlMode controlMode) {
        // Inflating the layout replaces the child views, so every reference below is looked up
        // again afterwards.
        setContentView(ResourceIds.view_new_heat_cool);
        heatingButton = (NewHeatingButton) findViewById(IdResIds.heatingButton);
        heatingButton.setTemperatureControlMode(controlMode);
        // Passes on the current node, which may still be null during construction.
        heatingButton.updateNode(node);

        nameLabel = (TextView) findViewById(IdResIds.nameLabel);

        selectorView = (HorizontalSelectorView) findViewById(IdResIds.selectorView);
        selectorView.setItems(getListOfSelectors());
    }

    private void updateSelectors() {
        selectorView.setSelector(selectedMode);
        // The inner button is marked selected only for selector 1, the off item.
        heatingButton.setRegulatorSelected(selectedMode == 1);
    }

    private void applyViewState(MinimalThermometerState state) {
        // An animating state dims the view to 30% opacity and disables it, and only the icon color
        // is passed on to the inner button.
        setAlpha(state.isAnimate() ? 0.3f : 1f);
        setEnabled(!state.isAnimate());
        heatingButton.setIconType(state.getColor());
    }

    @Override
    public void onSetPointChosen(double setPoint) {
        if (node != null) {
            ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
            // A set point exactly equal to the configured maximum is sent as the string "MAX". For
            // example, with a maximum of 30.0, choosing 30.0 sends "MAX" while 29.5 sends 29.5.
            Object setPointMsg = (TabletConfig.getMaxSetpointTemp() == setPoint) ? "MAX" : Double.valueOf(setPoint);
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.setpoint, node.getId(), setPointMsg, selectedMode);
            updateView();
        }
    }

    @Override
    public void onItemSelected(IconLabel item) {
        if (node != null) {
            // The selector is stored first so that updateView reads the new value back into
            // selectedMode; the request reuses the inner button's current set point with the new
            // selector.
            ESmartLiveApplication.getDataService().storeSelector(node.getId(), item.getResId(), false);
            ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
            Object setPointMsg = (TabletConfig.getMaxSetpointTemp() == heatingButton.getSetPoint()) ? "MAX" : Double.valueOf(heatingButton.getSetPoint());
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.setpoint, node.getId(), setPointMsg, item.getResId());
            updateView();
            // The log entry uses the mode name, for example "cold" for id 0.
            ESmartLiveApplication.getServiceController().logHeatCoolTemperature(selectorToModeName(item.getResId()));
        }
    }

    @Override
    protected boolean hasPendingChanges() {
        // Unlike isSelectorChanged, the icon check does not depend on a node.
        return isSelectorChanged() || isIconOutOfSync();
    }

    @Override
    public void updateView() {
        if (node != null) {
            nameLabel.setText(node.getName());
            // selectedMode must be refreshed before the state is built and before updateSelectors
            // uses it.
            selectedMode = ESmartLiveApplication.getDataService().getSelector(node.getId());

            final MinimalThermometerState state = MinimalThermometerStateFactory.create(ESmartLiveApplication.getHolidayMode().isOn(),
                    ESmartLiveApplication.getValvesState().valvesState(), ESmartLiveApplication.getFreeCoolingMode().isOn(), selectedMode);

            applyViewState(state);
            updateSelectors();
        }
    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType mode) {
        updateView();
    }

    @Override
    public void onHolidayModeOffReceived() {
        updateView();
    }

    @Override
    public void onHolidayModeOnReceived(Date returnDate) {
        updateView();
    }

    @Override
    public void onValvesStateReceived(ValvesMessage.ValveState valveState) {
        updateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getClimateRegulationMode().addListener(this);
                // The inner button and the selector report to this view only while it is visible;
                // both listeners are cleared when it is hidden.
                heatingButton.setListener(this);
                selectorView.setListener(this);
                ESmartLiveApplication.getHolidayMode().addListener(this);
                ESmartLiveApplication.getValvesState().addListener(this);
                // Redrawing on becoming visible picks up changes missed while hidden.
                updateView();
            } else {
                ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
                heatingButton.clearListener();
                selectorView.clearListener();
                ESmartLiveApplication.getHolidayMode().removeListener(this);
                ESmartLiveApplication.getValvesState().removeListener(this);
            }
        }
    }

    public void setNodeAndRefreshView(Node node) {
        // The inner button gets the node before this view's own updateNode runs.
        heatingButton.updateNode(node);
        updateNode(node);
    }

    public void setTemperatureControlMode(TemperatureControlMode controlMode) {
        // Only the inner button takes the control mode, and this view keeps no copy of it.
        heatingButton.setTemperatureControlMode(controlMode);
    }
}
