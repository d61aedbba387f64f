/*
 * Shows a bathroom thermometer node as an icon, an on/off button pair and a valve indicator, and
 * sends on/off commands for that node. updateView reads the stored and device states from the data
 * service and combines them with the holiday, valve, free-cooling and climate-regulation modes in
 * ExtendedThermometerStateFactory. It then applies the result to the child views. A click on
 * either button stores the new state, sends an onoff request through the XMPP helper, redraws, and
 * finally tells the optional OnOffListener. While the window is visible the view listens for mode
 * changes and joins the optional StartStopGroup, which drives the valve animation through start
 * and stop.
 */
package ch.dalranex.esmartlive.newui.gui.temperatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.model.listeners.ValvesStateListener;
import ch.dalranex.esmartlive.newui.gui.StartStopGroup;
import ch.dalranex.esmartlive.newui.gui.Startable;
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedTemperatureValveImageView;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.Date;
import java.util.Locale;

public class NewBathroomOnOffButton extends NodeView implements HolidayModeListener, ValvesStateListener, ClimateRegulationModeListener, Startable {

    private ImageView iconView;
    private TextView onButton;
    private TextView offButton;
    private AnimatedTemperatureValveImageView valveImage;
    private OnOffListener listener;
    private StartStopGroup regulatorsListSync;

    /**
     * Color applied by the last applyState; it starts red, is fed back into the state factory and
     * is compared against free-cooling mode in isIconOutOfSync.
     */
    private ThermometerType iconState = ThermometerType.RED_THERMOMETER;
    /**
     * The device and stored states cached by the last updateView, which hasPendingChanges compares
     * with the data service's current values.
     */
    private boolean deviceState;
    private boolean storedState;

    /**
     * Receives the new state after the command has been sent and the view redrawn.
     */
    public interface OnOffListener {
        public void onOnOffChanged(boolean newState);
    }

    public NewBathroomOnOffButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0, 0);
    }

    // True when the shown icon does not match the current free-cooling mode.
    private boolean isIconOutOfSync() {
        // Worked case: with free cooling on and iconState RED_THERMOMETER, the first clause holds,
        // so hasPendingChanges reports a change.
        return (iconState != ThermometerType.BLUE_THERMOMETER && ESmartLiveApplication.getFreeCoolingMode().isOn())
                || (iconState == ThermometerType.BLUE_THERMOMETER && !ESmartLiveApplication.getFreeCoolingMode().isOn());
    }

    private void initViews(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The layout must be inflated before the findViewById lookups below, or they find nothing.
        setContentView(ResourceIds.view_new_bathroom_on_off);

        iconView = (ImageView) findViewById(IdResIds.iconView);

        onButton = (TextView) findViewById(IdResIds.onButton);
        onButton.setOnClickListener(this::onOnClicked);

        offButton = (TextView) findViewById(IdResIds.offButton);
        offButton.setOnClickListener(this::onOffClicked);

        valveImage = (AnimatedTemperatureValveImageView) findViewById(IdResIds.valveImage);

        // updateView does nothing while node is null.
        updateView();
    }

    private void onOnClicked(View v) {
        // The state is stored before updateView runs, so the redraw reads back the requested value
        // and the listener is told last, after the view already shows it.
        sendOnOffCommand(true);
        updateView();
        notifyOnOffChanged(true);
    }

    private void onOffClicked(View v) {
        sendOnOffCommand(false);
        updateView();
        notifyOnOffChanged(false);
    }


    private void updateButtonSelection(boolean state) {
        // Exactly one of the two buttons is selected at any time.
        onButton.setSelected(state);
        offButton.setSelected(!state);
    }

    private void sendOnOffCommand(boolean newState) {
        // With no node, nothing is stored or sent, and the click only redraws and notifies.
        if (node != null) {
            ESmartLiveApplication.getDataService().storeState(node.getId(), newState, false);
            ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.onoff, node.getId(), newState);
        }
    }

    private void applyState(ExtendedThermometerState state) {
        // An animating state dims the view to 30% opacity and disables it.
        setAlpha(state.isAnimate() ? 0.3f : 1f);
        setEnabled(!state.isAnimate());
        iconView.setImageResource(ThermometerType.getIconResource(state.getColor()));
        // Remembering the applied color lets isIconOutOfSync spot a free-cooling change later.
        iconState = state.getColor();

        // INVISIBLE rather than GONE keeps the buttons' layout space when the state is not
        // heating.
        onButton.setVisibility(state.isHeating() ? View.VISIBLE : View.INVISIBLE);
        offButton.setVisibility(state.isHeating() ? View.VISIBLE : View.INVISIBLE);

        // In the off state the valve shows the isOn flag and gets the same updateAnimation(true)
        // call that stop() makes; otherwise the valve's active flag is cleared with null.
        if (state.isOff()) {
            valveImage.setActive(state.isOn());
            setValveAnimating(true);
        } else {
            valveImage.setActive(null);
        }
    }

    @Override
    public void start() {
        // start passes false and stop passes true to updateAnimation; the StartStopGroup this view
        // registers with calls them.
        setValveAnimating(false);
    }

    @Override
    public void stop() {
        setValveAnimating(true);
    }

    @Override
    protected boolean hasPendingChanges() {
        // Returns false without a node; otherwise it returns true if the icon no longer matches
        // free-cooling mode or either cached state differs from the data service.
        return node != null && (isIconOutOfSync()
                || ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) != storedState
                || ESmartLiveApplication.getDataService().getDeviceState(Integer.valueOf(node.getId())) != deviceState);
    }

    @Override
    protected void updateView() {
        if (node != null) {
            // Both states are cached before building the state, so hasPendingChanges compares
            // against exactly what was drawn.
            storedState = ESmartLiveApplication.getDataService().getState(node.getId());
            deviceState = ESmartLiveApplication.getDataService().getDeviceState(node.getId());

            ExtendedThermometerState state = ExtendedThermometerStateFactory.create(ESmartLiveApplication.getHolidayMode().isOn(),
                    ESmartLiveApplication.getValvesState().valvesState(), ESmartLiveApplication.getFreeCoolingMode().isOn(), ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(), iconState, storedState,
                    ESmartLiveApplication.getDataService().hasDeviceState(node.getId()), deviceState);

            applyState(state);
            // The on button is selected when the state shows a flame; otherwise the off button is
            // selected.
            updateButtonSelection(state.isFlame());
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
        // In the layout editor no listeners are registered and no redraw is done.
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getClimateRegulationMode().addListener(this);
                ESmartLiveApplication.getHolidayMode().addListener(this);
                ESmartLiveApplication.getValvesState().addListener(this);
                if (regulatorsListSync != null) {
                    regulatorsListSync.register(this);
                }
                // A redraw on becoming visible picks up changes that happened while the listeners
                // were removed.
                updateView();
            } else {
                ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
                ESmartLiveApplication.getHolidayMode().removeListener(this);
                ESmartLiveApplication.getValvesState().removeListener(this);
                if (regulatorsListSync != null) {
                    regulatorsListSync.unregister(this);
                }
            }
        }
    }

    @Override
    public String toString() {
        if (node == null) {
            return "NewBathroomOnOffButton - NULL node";
        }
        // For node id 26 this gives "nID=026(0x1A)", after the identity hash printed as 8
        // zero-padded hex digits.
        return String.format(Locale.US, "NewBathroomOnOffButton #%1$08x: nID=%2$03d(0x%2$02X)",
                System.identityHashCode(this), node.getId());
    }

    public void notifyOnOffChanged(boolean newState) {
        if (listener != null) {
            listener.onOnOffChanged(newState);
        }
    }

    public void setValveAnimating(boolean animing) {
        // The null check covers calls made before initViews has found the valve view.
        if (valveImage != null) {
            valveImage.updateAnimation(animing);
        }
    }

    public void setListener(OnOffListener listener) {
        this.listener = listener;
    }

    /**
     * The group is only joined or left in onWindowVisibilityChanged, so it must be set before the
     * view becomes visible.
     */
    public void setTemperatureRegulatorsListAnimationSync(StartStopGroup startStopGroup) {
        this.regulatorsListSync = startStopGroup;
    }
}
