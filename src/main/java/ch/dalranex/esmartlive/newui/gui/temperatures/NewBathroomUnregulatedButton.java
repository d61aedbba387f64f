/*
 * Shows a bathroom node that has no controls: only a thermometer icon and a valve indicator.
 * updateView caches the node's device state and passes it to ReducedThermometerStateFactory with
 * the holiday, valve, free-cooling and climate-regulation modes. applyViewState then dims,
 * recolors and sets up the valve from the result. While the window is visible the view listens to
 * those modes and to the tablet config, and joins the optional StartStopGroup that drives the
 * valve animation through start and stop. A config change reads the temperature control mode and
 * redraws.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.TemperatureControlMode;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;
import ch.dalranex.esmartlive.newui.gui.StartStopGroup;
import ch.dalranex.esmartlive.newui.gui.Startable;
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedTemperatureValveImageView;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.Date;
import java.util.Locale;

public class NewBathroomUnregulatedButton extends NodeView implements HolidayModeListener, ValvesStateListener, ClimateRegulationModeListener, ConfigListener, Startable {

    private ImageView iconView;
    private AnimatedTemperatureValveImageView valveImage;
    /**
     * Color from the last applyViewState; it starts red and is compared with free-cooling mode in
     * isWhiteIconOutOfSync.
     */
    private ThermometerType iconState = ThermometerType.RED_THERMOMETER;
    /**
     * Device state cached by the last updateView, used by isDeviceStateChanged.
     */
    private boolean deviceState;
    private TemperatureControlMode controlMode = TemperatureControlMode.NORMAL;
    private StartStopGroup regulatorsListSync;

    public NewBathroomUnregulatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0, 0);
    }

    // True when the shown icon does not match the current free-cooling mode.
    private boolean isWhiteIconOutOfSync() {
        // Worked case: with free cooling off and iconState WHITE_THERMOMETER, the second clause
        // holds and a change is reported.
        return (iconState != ThermometerType.WHITE_THERMOMETER && ESmartLiveApplication.getFreeCoolingMode().isOn())
                || (iconState == ThermometerType.WHITE_THERMOMETER && !ESmartLiveApplication.getFreeCoolingMode().isOn());
    }

    private boolean isDeviceStateChanged(int nodeID) {
        return ESmartLiveApplication.getDataService().getDeviceState(Integer.valueOf(nodeID)) != deviceState;
    }

    private void initViews(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The layout must be inflated before the two lookups below.
        setContentView(ResourceIds.view_new_bathroom_unregulated);
        iconView = (ImageView) findViewById(IdResIds.iconView);
        valveImage = (AnimatedTemperatureValveImageView) findViewById(IdResIds.valveImage);
        // updateView does nothing while node is null.
        updateView();
    }

    private void applyViewState(ReducedThermometerState state) {
        // An animating state dims the view to 30% opacity and disables it.
        setAlpha(state.isAnimate() ? 0.3f : 1f);
        setEnabled(!state.isAnimate());
        iconView.setImageResource(ThermometerType.getIconResource(state.getColor()));
        iconState = state.getColor();
        // In the off state the valve shows the isOn flag and gets the same updateAnimation(true)
        // call as stop(); otherwise its active flag is cleared with null.
        if (state.isOff()) {
            valveImage.setActive(state.isOn());
            setValveAnimating(true);
        } else {
            valveImage.setActive(null);
        }
    }

    @Override
    public void start() {
        // The StartStopGroup calls start and stop, which pass false and true to updateAnimation.
        setValveAnimating(false);
    }

    @Override
    public void stop() {
        setValveAnimating(true);
    }

    @Override
    protected boolean hasPendingChanges() {
        // Returns false without a node; otherwise it returns true when the device state changed or
        // the icon no longer matches free-cooling mode.
        return node != null && (isDeviceStateChanged(node.getId()) || isWhiteIconOutOfSync());
    }

    @Override
    protected void updateView() {
        if (node != null) {
            // Cached before building the state, so isDeviceStateChanged compares against what is
            // drawn.
            deviceState = ESmartLiveApplication.getDataService().getDeviceState(node.getId());

            final ReducedThermometerState state = ReducedThermometerStateFactory.create(ESmartLiveApplication.getHolidayMode().isOn(),
                    ESmartLiveApplication.getValvesState().valvesState(), ESmartLiveApplication.getFreeCoolingMode().isOn(),
                    ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(),
                    ESmartLiveApplication.getDataService().hasDeviceState(node.getId()), deviceState);

            applyViewState(state);
        }

    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType mode) {
        updateView();
    }

    @Override
    public void onConfigChanged() {
        // Reads the mode from TabletConfig; setTemperatureControlMode stores it and redraws.
        final TemperatureControlMode newMode = TabletConfig.getTemperatureControlMode();
        setTemperatureControlMode(newMode);
    }

    @Override
    public void onDataReceived(Integer nodeID, long timestamp) {
        if (node == null && hasPendingChanges()) {
            updateView();
        } else if (node != null) {
            // With a node set, data updates go to NodeView's own handling.
            super.onDataReceived(nodeID, timestamp);
        }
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
            // Each listener added here is removed in the else branch, so events are handled only
            // while the window is visible.
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getClimateRegulationMode().addListener(this);
                ESmartLiveApplication.getHolidayMode().addListener(this);
                ESmartLiveApplication.getValvesState().addListener(this);
                ESmartLiveApplication.getTabletConfig().setListener(this);
                if (regulatorsListSync != null) {
                    regulatorsListSync.register(this);
                }
                // Redrawing on becoming visible picks up changes missed while hidden.
                updateView();
            } else {
                ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
                ESmartLiveApplication.getHolidayMode().removeListener(this);
                ESmartLiveApplication.getValvesState().removeListener(this);
                ESmartLiveApplication.getTabletConfig().removeListener(this);
                if (regulatorsListSync != null) {
                    regulatorsListSync.unregister(this);
                }
            }
        }
    }

    public void setValveAnimating(boolean animing) {
        // Guards against calls made before initViews has found the valve view.
        if (valveImage != null) {
            valveImage.updateAnimation(animing);
        }
    }

    public void setTemperatureControlMode(TemperatureControlMode mode) {
        // The mode is stored before the redraw.
        controlMode = mode;
        updateView();
    }

    @Override
    public String toString() {
        if (node == null) {
            return "NewBathroomUnregulatedButton - NULL node";
        }
        // For node id 26 this gives "nID=026(0x1A)".
        return String.format(Locale.US, "NewBathroomUnregulatedButton #%1$08x: nID=%2$03d(0x%2$02X)",
                System.identityHashCode(this), node.getId());
    }

    /**
     * The group is joined only in onWindowVisibilityChanged, so it must be set before the view
     * becomes visible.
     */
    public void setTemperatureRegulatorsListAnimationSync(StartStopGroup startStopGroup) {
        this.regulatorsListSync = startStopGroup;
    }
}
