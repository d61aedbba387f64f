/*
 * Hosts a dashboard panel of a temperature button, a power button and a small energy plot, and
 * passes taps on them to listeners held in a list shared by all instances. The view tree is
 * inflated once and kept. Later onCreateView calls refresh the widgets instead of rebuilding them,
 * and onDestroyView detaches the kept tree so it can be attached again.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res2.R;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.CockpitActionListener;
import ch.dalranex.esmartlive.oldui.gui.PowerButton;
import ch.dalranex.esmartlive.oldui.gui.TemperatureButton;
import ch.dalranex.esmartlive.oldui.gui.graph.MiniPlotView;

import java.util.ArrayList;
import java.util.List;

public class CockpitFragment extends SavedStateFragment implements View.OnClickListener {
	private TemperatureButton temperatureButton;
	private PowerButton powerButton;
	private MiniPlotView energyPlot;
	private View rootView;

	public static synchronized CockpitFragment newInstance() {
		return new CockpitFragment();
	}

	/**
	 * Being an ArrayList, it accepts the same listener twice, and that listener is then notified
	 * twice per tap; remove drops only one occurrence.
	 */
	private static List listeners = new ArrayList();

	/**
	 * Removes a cockpit listener so that it is no longer notified.
	 *
	 * @param listener listener to be removed
	 */
	public static void removeListener(CockpitActionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Adds a cockpit listener to the listeners notified on clicks.
	 *
	 * @param listener listener to be added
	 */
	public static void addListener(CockpitActionListener listener) {
		listeners.add(listener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// First creation binds the widgets and sets the temperature button's node id from the data
		// service; a recreation only makes the already bound widgets reload.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_cockpit, container, false);
			temperatureButton = (TemperatureButton) rootView.findViewById(R.id.temperature_button);
			powerButton = (PowerButton) rootView.findViewById(R.id.power_button);
			energyPlot = (MiniPlotView) rootView.findViewById(R.id.mini_plot);
			temperatureButton.setNodeID(ESmartLiveApplication.getDataService().getDomoTemperatureId());
		} else {
			temperatureButton.refreshValue();
			powerButton.refreshValue();
			energyPlot.refreshSoon();
		}
		temperatureButton.setOnClickListener(this);
		powerButton.setOnClickListener(this);
		energyPlot.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A view can have only one parent, so the kept tree leaves its old container before the
		// next onCreateView returns it for a new one.
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tap goes to every listener in registration order, with the callback chosen by the
		// tapped view's id; taps on other ids are ignored.
		int id = v.getId();
		if (id == R.id.temperature_button) {
			if (listeners != null && listeners.size() > 0) {
				for (CockpitActionListener l : (List<CockpitActionListener>) listeners) {
					l.onTemperatureClicked();
				}
			}
		} else if (id == R.id.power_button) {
			if (listeners != null && listeners.size() > 0) {
				for (CockpitActionListener l : (List<CockpitActionListener>) listeners) {
					l.onPowerClicked();
				}
			}
		} else if (id == R.id.mini_plot) {
			if (listeners != null && listeners.size() > 0) {
				for (CockpitActionListener l : (List<CockpitActionListener>) listeners) {
					l.onEnergyClicked();
				}
			}
		}
	}

	@Override
	public void saveState() {

	}

	@Override
	public void restoreState() {

	}
}
