/*
 * Shows an on/off control with a thermometer icon for one node. Tapping on or off stores the state
 * locally, marks it frozen, sends an onoff command, re-renders and tells the listener. updateView
 * reads the node's state, builds a SimpleThermometerState from holiday mode, valves state, free
 * cooling, climate mode and the current icon, and applyState writes the resulting color back into
 * iconState, so each build feeds the next. Listeners for climate, holiday and valves changes are
 * attached only while the window is visible.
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
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.protocol.ValvesMessage;
import app.thermometer.ThermometerType;

import java.util.Date;
import java.util.Locale;

public class NewBathroomButton extends NodeView implements HolidayModeListener, ValvesStateListener, ClimateRegulationModeListener {
    /**
     * Starts as RED and is overwritten with the color of every applied state, then passed back
     * into the factory.
     */
    private ThermometerType iconState = ThermometerType.RED_THERMOMETER;
    private ImageView iconView;
    private TextView onButton;
    private TextView offButton;
    /**
     * Last on/off state read from the data service; drives the selected button and the
     * pending-change check.
     */
    private boolean state;
    /**
     * Optional; notifyListener skips it while null.
     */
    private BathroomListener listener;

    public interface BathroomListener {
        void onStateChanged(boolean isChecked);
    }

    public NewBathroomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0, 0);
    }

    /**
     * True when the icon's blueness disagrees with free cooling: a non-blue icon with free cooling
     * on, or a blue icon with free cooling off.
     */
    private boolean isStateOn() {
        return (iconState != ThermometerType.BLUE_THERMOMETER && ESmartLiveApplication.getFreeCoolingMode().isOn())
                || (iconState == ThermometerType.BLUE_THERMOMETER && !ESmartLiveApplication.getFreeCoolingMode().isOn());
    }

    private void initViews(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setContentView(IdResIds.bathroomButton);
        iconView = findViewById(ResourceIds.thermometerIcon);
        onButton = findViewById(ResourceIds.onButton);
        onButton.setOnClickListener(this::onOnClick);
        offButton = findViewById(ResourceIds.offButton);
        offButton.setOnClickListener(this::onOffClick);
        // With no node yet, updateView does nothing, so the buttons start unselected.
        updateView();
    }

    /**
     * The listener is notified even when sendState returned early because node is null.
     */
    private void onOnClick(View v) {
        sendState(true);
        updateView();
        notifyListener(true);
    }

    private void onOffClick(View v) {
        sendState(false);
        updateView();
        notifyListener(false);
    }

    /**
     * Exactly one of the two buttons is selected at a time.
     */
    private void setButtonsSelected(boolean isOn) {
        onButton.setSelected(isOn);
        offButton.setSelected(!isOn);
    }

    /**
     * The local store and frozen marker come before the command, so the re-render that follows
     * reads the new state.
     */
    private void sendState(boolean state) {
        if (node == null) {
            return;
        }
        ESmartLiveApplication.getDataService().storeState(node.getId(), state, false);
        ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.onoff, node.getId(), state);
    }

    /**
     * A flame state dims the view to 0.3 alpha and disables it; the on and off buttons are shown
     * only for a snowflake state.
     */
    private void applyState(SimpleThermometerState state) {
        setAlpha(state.isFlame() ? 0.3f : 1.0f);
        setEnabled(!state.isFlame());
        iconView.setImageResource(ThermometerType.getIconResource(state.getColor()));
        iconState = state.getColor();
        onButton.setVisibility(state.isSnowflake() ? VISIBLE : View.INVISIBLE);
        offButton.setVisibility(state.isSnowflake() ? VISIBLE : View.INVISIBLE);
    }

    public void setListener(BathroomListener listener) {
        this.listener = listener;
    }

    /**
     * False without a node; otherwise a mismatch between icon and free cooling, or a changed
     * on/off state, counts as pending.
     */
    @Override
    protected boolean hasPendingChanges() {
        return node != null && (isStateOn()
                || ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) != this.state);
    }

    /**
     * Caches the state before building, so the buttons and hasPendingChanges see the same value.
     */
    @Override
    protected void updateView() {
        if (node != null) {
            this.state = ESmartLiveApplication.getDataService().getState(node.getId());
            SimpleThermometerState state = ThermometerStateFactory.create(
                    ESmartLiveApplication.getHolidayMode().isOn(),
                    ESmartLiveApplication.getValvesState().valvesState(),
                    ESmartLiveApplication.getFreeCoolingMode().isOn(),
                    ESmartLiveApplication.getClimateRegulationMode().isClimateRegulationModeAvailable(),
                    ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode(),
                    iconState);
            applyState(state);
            setButtonsSelected(this.state);
        }
    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType type) {
        updateView();
    }

    @Override
    public void onHolidayModeOffReceived() {
        updateView();
    }

    @Override
    public void onHolidayModeOnReceived(Date until) {
        updateView();
    }

    @Override
    public void onValvesStateReceived(ValvesMessage.ValveState state) {
        updateView();
    }

    /**
     * Listeners are attached only while the window is VISIBLE and removed for any other
     * visibility; updateView on becoming visible catches up on missed events. The layout editor
     * skips all of this.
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
            updateView();
        } else {
            ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
            ESmartLiveApplication.getHolidayMode().removeListener(this);
            ESmartLiveApplication.getValvesState().removeListener(this);
        }
    }

    /**
     * Formats the identity hash as 8 hex digits and the node id in decimal and hex, e.g. id 26
     * gives "nID=026(0x1A)".
     */
    @Override
    public String toString() {
        if (node == null) {
            return "NewBathroomButton - NULL node";
        } else {
            return String.format(Locale.US, "NewBathroomButton #%1$08x: nID=%2$03d(0x%2$02X)",
                    System.identityHashCode(this), node.getId());
        }
    }

    /**
     * Public, so callers outside the click handlers can also report a state change to the
     * listener.
     */
    public void notifyListener(boolean isChecked) {
        if (listener != null) {
            listener.onStateChanged(isChecked);
        }
    }
}
