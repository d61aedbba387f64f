/*
 * Shows one sensor reading of a node as an icon, plus a separate low battery marker. updateView
 * picks the reading by the capability type's name, fetches it only if the node reports that kind
 * of value, caches it in a field and asks the capability type for a matching drawable.
 * hasPendingChanges compares every kind of value the node reports with those cached fields, so the
 * base class schedules a redraw only when one of them has moved. Without a capability type, which
 * the short constructor leaves null, neither name nor icon is drawn.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.CapabilityType;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

public class SensorNodeView extends NodeView {
	private ImageView lowBatteryIcon;
	private GothamTextView nameText;
	private ImageView sensorIcon;
	/**
	 * The fields from here down hold the values last drawn, and they stay at 0 or false until
	 * updateView fills them.
	 */
	private double temperature;
	private boolean waterAlarm;
	private boolean smokeAlarm;
	private boolean motionDetected;
	private boolean homeSecurityAlarm;
	private boolean generalAlarm;
	private boolean openState;
	private int luminosity;
	private double humidity;

	public SensorNodeView(Context context, ViewGroup parent) {
		this(context, null, null, IdResIds.node_sensor, parent);
	}

	private void initViews() {
		nameText = (GothamTextView) findViewById(ResourceIds.sensor_name);
		sensorIcon = (ImageView) findViewById(ResourceIds.sensor_icon);
		lowBatteryIcon = (ImageView) findViewById(ResourceIds.sensor_low_battery);
	}

	@Override
	protected boolean hasPendingChanges() {
		// Each clause counts only when the data service has that kind of value for the node, so a
		// sensor without humidity never triggers on humidity. Doubles are compared exactly: a
		// cached 21.5 against a stored 21.5 gives no redraw, and any other value does.
		return node != null &&
				((ESmartLiveApplication.getDataService().hasTemp(node.getId()) && ESmartLiveApplication.getDataService().getTemp(Integer.valueOf(node.getId())) != temperature) ||
						(ESmartLiveApplication.getDataService().hasAlarmWater(node.getId()) && ESmartLiveApplication.getDataService().getAlarmWater(Integer.valueOf(node.getId())) != waterAlarm) ||
						(ESmartLiveApplication.getDataService().hasAlarmSmoke(node.getId()) && ESmartLiveApplication.getDataService().getAlarmSmoke(Integer.valueOf(node.getId())) != smokeAlarm) ||
						(ESmartLiveApplication.getDataService().hasMotionDetected(node.getId()) && ESmartLiveApplication.getDataService().getMotionDetected(Integer.valueOf(node.getId())) != motionDetected) ||
						(ESmartLiveApplication.getDataService().hasAlarmHomeSecurity(node.getId()) && ESmartLiveApplication.getDataService().getAlarmHomeSecurity(Integer.valueOf(node.getId())) != homeSecurityAlarm) ||
						(ESmartLiveApplication.getDataService().hasAlarmGeneral(node.getId()) && ESmartLiveApplication.getDataService().getAlarmGeneral(Integer.valueOf(node.getId())) != generalAlarm) ||
						(ESmartLiveApplication.getDataService().hasState(node.getId()) && ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) != openState) ||
						(ESmartLiveApplication.getDataService().hasLuminosity(node.getId()) && ESmartLiveApplication.getDataService().getLuminosity(Integer.valueOf(node.getId())) != luminosity) ||
						(ESmartLiveApplication.getDataService().hasHumidity(node.getId()) && ESmartLiveApplication.getDataService().getHumidity(Integer.valueOf(node.getId())) != humidity));
	}

	@Override
	public void updateView() {
		if (node != null && capabilityType != null) {
			nameText.setText(node.getName());

			// value stays null when the name matches no branch or the node has no reading of that
			// kind.
			Drawable value = null;
			if ("Temperature".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasTemp(node.getId())) {
					temperature = ESmartLiveApplication.getDataService().getTemp(node.getId());
					value = capabilityType.getDrawable(getContext(), temperature);
				}
			} else if ("Water".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasAlarmWater(node.getId())) {
					waterAlarm = ESmartLiveApplication.getDataService().getAlarmWater(node.getId());
					value = capabilityType.getDrawable(getContext(), waterAlarm);
				}
			} else if ("Smoke".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasAlarmSmoke(node.getId())) {
					smokeAlarm = ESmartLiveApplication.getDataService().getAlarmSmoke(node.getId());
					value = capabilityType.getDrawable(getContext(), smokeAlarm);
				}
			} else if ("Motion".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasMotionDetected(node.getId())) {
					motionDetected = ESmartLiveApplication.getDataService().getMotionDetected(node.getId());
					value = capabilityType.getDrawable(getContext(), motionDetected);
				}
			} else if ("Home Security".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasAlarmHomeSecurity(node.getId())) {
					homeSecurityAlarm = ESmartLiveApplication.getDataService().getAlarmHomeSecurity(node.getId());
					value = capabilityType.getDrawable(getContext(), homeSecurityAlarm);
				}
			} else if ("General".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasAlarmGeneral(node.getId())) {
					generalAlarm = ESmartLiveApplication.getDataService().getAlarmGeneral(node.getId());
					value = capabilityType.getDrawable(getContext(), generalAlarm);
				}
			} else if ("Door".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasState(node.getId())) {
					openState = ESmartLiveApplication.getDataService().getState(node.getId());
					value = capabilityType.getDrawable(getContext(), openState);
				}
			} else if ("Window".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasState(node.getId())) {
					openState = ESmartLiveApplication.getDataService().getState(node.getId());
					value = capabilityType.getDrawable(getContext(), openState);
				}
			} else if ("Luminosity".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasLuminosity(node.getId())) {
					luminosity = ESmartLiveApplication.getDataService().getLuminosity(node.getId());
					value = capabilityType.getDrawable(getContext(), luminosity);
				}
			} else if ("Humidity".equals(capabilityType.name)) {
				if (ESmartLiveApplication.getDataService().hasHumidity(node.getId())) {
					humidity = ESmartLiveApplication.getDataService().getHumidity(node.getId());
					value = capabilityType.getDrawable(getContext(), humidity);
				}
			}

			// The drawable for false is the fallback, so for example a Temperature node with no
			// temperature reading still gets an image.
			if (value == null) {
				value = capabilityType.getDrawable(getContext(), false);
			}

			sensorIcon.setImageDrawable(value);
		}

		// This drives the layout's own marker, separate from the base class battery icon. It is
		// hidden when no level is reported or the level is above the threshold, the same rule as
		// isBatteryLevelOk, and it is checked even when no capability type is set.
		if (!ESmartLiveApplication.getDataService().hasBatteryLevel(node.getId()) || ESmartLiveApplication.getDataService().getBatteryLevel(node.getId()) > TabletConfig.getLowBatteryLevel()) {
			lowBatteryIcon.setVisibility(View.GONE);
		} else {
			lowBatteryIcon.setVisibility(View.VISIBLE);
		}
	}

	public SensorNodeView(Context context, Node node, CapabilityType capabilityType, int contentViewId, ViewGroup parent) {
		super(context, node, capabilityType, parent);
		// The layout must be inflated before initViews looks up the widgets in it.
		setContentView(contentViewId);
		initViews();
	}
}
