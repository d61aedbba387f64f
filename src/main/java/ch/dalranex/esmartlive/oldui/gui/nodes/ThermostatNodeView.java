/*
 * Shows one heating node as a row with its name, a window-open, window-closed or free-cooling
 * status icon, the measured temperature, a low-battery warning and a setpoint slider. updateView
 * reads the data service and the application's holiday and free-cooling modes, and records the
 * shown temperature and status in lastTemperature and stateIndex. hasPendingChanges compares those
 * recorded values and the slider's setpoint against the data service. Moving the slider stores the
 * setpoint locally and then sends a setpoint command. While attached and visible, the view listens
 * for holiday-mode events, and each event re-runs updateView.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.oldui.gui.TemperatureSeekBar;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.protocol.MessageType;
import app.protocol.MessageType2;

import java.util.Date;
import java.util.Locale;

public class ThermostatNodeView extends NodeView implements HolidayModeListener
{
	/**
	 * Codes for the status icon that updateView last drew; they are stored in stateIndex and
	 * compared in hasPendingChanges.
	 */
	private static final int CLOSED = 0;
	private static final int OPENED = 1;
	private static final int FREE_C = 2;

	private GothamTextView temperatureText;
	private ImageView lowBatteryIcon;
	private ImageView lowBatteryIconNoTemp;
	private GothamTextView nameText;
	private ImageView statusIcon;
	private TemperatureSeekBar temperatureBar;

	/**
	 * Temperature last written to temperatureText; when the node has no temperature it keeps its
	 * previous value, starting at 0.0.
	 */
	private double lastTemperature;
	private int stateIndex;

	public ThermostatNodeView(Context context, Node node, ViewGroup parent)
	{
		super(context, node, parent);
		setContentView(R.layout.x_thermostat_node);
		initViews();
	}

	/**
	 * Called once, when this view is created.
	 * Looks up the child views and sets up the setpoint listener.
	 */
	private void initViews()
	{
		statusIcon = (ImageView) findViewById(R.id.roomStatus);
		nameText = (GothamTextView) findViewById(R.id.roomName);
		temperatureText = (GothamTextView) findViewById(R.id.roomTemperature);
		lowBatteryIcon = (ImageView) findViewById(R.id.lowBatteryIcon);
		lowBatteryIconNoTemp = (ImageView) findViewById(R.id.lowBatteryIconNoTemp);

		temperatureBar = (TemperatureSeekBar) findViewById(R.id.temperatureBar);
		temperatureBar.setListener(new TemperatureSeekBar.SetpointListener()
		{
			@Override
			public void onSetpointChanged(double value)
			{ ThermostatNodeView.this.onSetpointChanged(value); }
		});
	}

	/**
	 * Called when the slider is set to a new position by the user.
	 * Updates the model and sends the new setpoint.
	 *
	 * @param value New setpoint of the heating.
	 */
	private void onSetpointChanged(double value)
	{
		if(node != null)
		{
			// Update the model
			ESmartLiveApplication.getDataService().storeTemperatureSet(node.getId(), value, false);
			ESmartLiveApplication.getDataService().frozenState(node.getId());

			// The maximum setpoint is sent as "MAX"
			Object val = TabletConfig.getMaxSetpointTemp() == value ? "MAX" : value;
			// val is either the string "MAX" or the boxed double, and the test is exact double
			// equality: with a maximum of 30.0, a value of 30.0 sends "MAX" while 29.5 sends 29.5.
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.setpoint, node.getId(), val);
		}
	}

	/**
	 * Checks whether changes were done on that view (ie by the user on the screen) and would be lost.
	 *
	 * @return Whether changes have been done on that view that haven't reached the model yet.
	 */
	@Override
	protected boolean hasPendingChanges()
	{
		if(node != null)
		{
			// Any single mismatch counts as pending: a measured temperature other than the one
			// shown, a stored setpoint other than the slider's, or a mode or window state that no
			// longer matches the icon. For example, stateIndex CLOSED with free cooling off and
			// getState true makes the fourth term true.
			return ESmartLiveApplication.getDataService().getTemp(node.getId()) != lastTemperature
				|| ESmartLiveApplication.getDataService().getTempSet(Integer.valueOf(node.getId())) != temperatureBar.getCurrentSetpoint()
				|| (stateIndex != FREE_C && ESmartLiveApplication.getFreeCoolingMode().isOn())
				|| (stateIndex != OPENED && !ESmartLiveApplication.getFreeCoolingMode().isOn() && ESmartLiveApplication.getDataService().getState(node.getId()))
				|| (stateIndex != CLOSED && !ESmartLiveApplication.getFreeCoolingMode().isOn() && !ESmartLiveApplication.getDataService().getState(node.getId()));
		}
		// Without a node there is nothing to compare, so no pending changes are reported.
		return false;
	}

	@Override
	public void updateView()
	{
		if(node != null)
		{
			// Name
			nameText.setText(node.getName());

			// Free cooling, opened or closed state
			if(ESmartLiveApplication.getFreeCoolingMode().isOn())
			{
				// Free cooling takes precedence, so the window state is not read while it is on.
				statusIcon.setImageResource(R.drawable.free_cooling_mode);
				stateIndex = FREE_C;
			}
			else
			{
				if(ESmartLiveApplication.getDataService().getState(node.getId()))
				{
					statusIcon.setImageResource(R.drawable.reamm_windowopen_round);
					stateIndex = OPENED;
				}
				else
				{
					statusIcon.setImageResource(R.drawable.reamm_windowclose_round);
					stateIndex = CLOSED;
				}
			}

			// Holiday mode and Free cooling mode both disable the setpoint bar
			if(ESmartLiveApplication.getHolidayMode().isOn() || ESmartLiveApplication.getFreeCoolingMode().isOn())
			{
				// The isEnabled checks call setEnabled only when the state actually has to change.
				if(temperatureBar.isEnabled())
				{ temperatureBar.setEnabled(false); }
			}
			else if(!temperatureBar.isEnabled())
			{ temperatureBar.setEnabled(true); }

			// Temperature
			if(ESmartLiveApplication.getDataService().hasTemp(node.getId()))
			{
				// lastTemperature is refreshed only here, so hasPendingChanges compares against
				// exactly the value on screen.
				lastTemperature = ESmartLiveApplication.getDataService().getTemp(node.getId());
				// "%.0f" rounds to a whole degree, so 21.6 becomes " 22°C", with a leading space.
				// Locale.US keeps the formatting independent of the device language.
				temperatureText.setText(String.format(Locale.US, " %.0f°C", lastTemperature));
				temperatureText.setVisibility(View.VISIBLE);
				// Only one battery icon is ever visible. lowBatteryIcon is used beside a
				// temperature, and lowBatteryIconNoTemp when no temperature is shown. Because the
				// test negates "greater than", the warning appears at or below the threshold: with
				// a threshold of 20, a level of 20 shows it and 21 hides it.
				lowBatteryIconNoTemp.setVisibility(View.GONE);

				// Battery level too low
				if(ESmartLiveApplication.getDataService().hasBatteryLevel(node.getId())
					&& !(ESmartLiveApplication.getDataService().getBatteryLevel(node.getId()) > TabletConfig.getLowBatteryLevel()))
				{ lowBatteryIcon.setVisibility(View.VISIBLE); }
				else
				{ lowBatteryIcon.setVisibility(View.GONE); }
			}
			else
			{
				temperatureText.setVisibility(View.GONE);
				lowBatteryIcon.setVisibility(View.GONE);

				// Same threshold rule as above, applied to the icon used when there is no
				// temperature.
				if(ESmartLiveApplication.getDataService().hasBatteryLevel(node.getId())
					&& !(ESmartLiveApplication.getDataService().getBatteryLevel(node.getId()) > TabletConfig.getLowBatteryLevel()))
				{ lowBatteryIconNoTemp.setVisibility(View.VISIBLE); }
				else
				{ lowBatteryIconNoTemp.setVisibility(View.GONE); }
			}

			// Temperature setpoint
			double tempSet = ESmartLiveApplication.getDataService().getTempSet(node.getId());
			// The slider is reset from the stored setpoint on every refresh. onSetpointChanged
			// stores the new value before sending it, so a refresh after a slider move keeps that
			// value.
			temperatureBar.setHeating(tempSet);
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The listener is added here and again whenever the window becomes visible. It is removed
		// on detach or when the window is hidden.
		ESmartLiveApplication.getHolidayMode().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		ESmartLiveApplication.getHolidayMode().removeListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onHolidayModeOffReceived()
	{
		// Re-enables the slider only when free cooling is off, which is the same rule updateView
		// applies.
		if(!temperatureBar.isEnabled() && !ESmartLiveApplication.getFreeCoolingMode().isOn())
		{ temperatureBar.setEnabled(true); }
		updateView();
	}

	@Override
	public void onHolidayModeOnReceived(Date end)
	{
		// The end date is not used; the slider is disabled and the rest is redrawn.
		if(temperatureBar.isEnabled())
		{ temperatureBar.setEnabled(false); }
		updateView();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		if(visibility == VISIBLE)
		{ ESmartLiveApplication.getHolidayMode().addListener(this); }
		else
		{ ESmartLiveApplication.getHolidayMode().removeListener(this); }
	}
}
