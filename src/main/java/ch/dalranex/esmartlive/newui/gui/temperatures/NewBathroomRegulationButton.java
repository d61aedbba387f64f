/*
 * Bathroom regulation button built on NewHeatingButton. Its updateView builds an
 * ExpertThermometerState from the holiday, valve, free-cooling and climate-regulation modes, from
 * whether the node has a temperature and a device state, and from the inherited selection and
 * control-mode fields. It converts that state into a RegulationButtonState for the parent's
 * applyState, then refreshes the set-point views. Any climate-regulation, holiday or valve event
 * triggers the same redraw, and these listeners are attached only while the window is visible.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.util.AttributeSet;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;

import app.protocol.ValvesMessage;

import java.util.Date;
import java.util.Locale;

public class NewBathroomRegulationButton extends NewHeatingButton implements ClimateRegulationModeListener, HolidayModeListener, ValvesStateListener {

    public NewBathroomRegulationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies each flag field by field; the state's expert flag becomes the button's enabled value.
     */
    private RegulationButtonState buildViewState(ExpertThermometerState state) {
        return new RegulationButtonState.RegulationButtonStateBuilder()
                .animate(state.isAnimate())
                .color(state.getColor())
                .setEnabledValue(state.isExpert())
                .setCooling(state.isCooling())
                .setHeating(state.isHeating())
                .setEasy(state.isEasy())
                .setOff(state.isOff())
                .setOn(state.isOn())
                .build();
    }

    private void applyViewState(ExpertThermometerState state) {
        super.applyState(buildViewState(state));
    }

    @Override
    protected void updateView() {
        if (node != null) {
            // selected and temperatureControlMode are fields inherited from NewHeatingButton, so
            // they must be set there before a redraw reflects them.
            ExpertThermometerState state = ExpertThermometerStateFactory.create(ESmartLiveApplication.getHolidayMode().isOn(),
                    ESmartLiveApplication.getValvesState().valvesState(), ESmartLiveApplication.getFreeCoolingMode().isOn(),
                    ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(), ESmartLiveApplication.getDataService().hasTemp(node.getId()),
                    selected, temperatureControlMode, ESmartLiveApplication.getDataService().hasDeviceState(node.getId()),
                    ESmartLiveApplication.getDataService().getDeviceState(node.getId()));

            applyViewState(state);
            // The set-point views are refreshed after the new state has been applied.
            updateSetPointViews();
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
        // The parent's visibility handling runs first, and this override only adds or removes the
        // three mode listeners; becoming visible does not trigger a redraw here.
        super.onWindowVisibilityChanged(visibility);
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getClimateRegulationMode().addListener(this);
                ESmartLiveApplication.getHolidayMode().addListener(this);
                ESmartLiveApplication.getValvesState().addListener(this);
            } else {
                ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
                ESmartLiveApplication.getHolidayMode().removeListener(this);
                ESmartLiveApplication.getValvesState().removeListener(this);
            }
        }
    }

    @Override
    public String toString() {
        if (node == null) {
            return "NewBathroomRegulationButton - NULL node";
        }
        // For node id 26 this gives "nID=026(0x1A)".
        return String.format(Locale.US, "NewBathroomRegulationButton #%1$08x: nID=%2$03d(0x%2$02X)",
                System.identityHashCode(this), node.getId());
    }
}
