/*
 * Shows a switchable node with its name, an icon and an on/off toggle. Flipping the toggle stores
 * the state, calls frozenState, sends an on/off command and updates the icon at once. Incoming
 * data redraws the view only when the stored state differs from the toggle.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.PlugSwitch;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.protocol.MessageType2;
import app.protocol.MessageType;

public class SwitchNodeView extends NodeView {
	private GothamTextView nameText;
	private ImageView icon;
	private PlugSwitch switchView;

	public SwitchNodeView(Context context, ViewGroup parent) {
		this(context, null, IdResIds.node_switch, parent);
	}

	private void initViews() {
		icon = (ImageView) findViewById(ResourceIds.switch_icon);
		nameText = (GothamTextView) findViewById(ResourceIds.switch_name);
		switchView = (PlugSwitch) findViewById(ResourceIds.switch_toggle);
		switchView.setListener(this::onSwitchChanged);
	}

	private void onSwitchChanged(boolean state) {
		if (node != null) {
			ESmartLiveApplication.getDataService().storeState(node.getId(), state, false);
			ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.onoff, node.getId(), state);
			// The icon shows the requested state without waiting for the device to confirm it.
			icon.setSelected(state);
		}
	}

	@Override
	protected boolean hasPendingChanges() {
		return node != null && ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) != switchView.isChecked();
	}

	@Override
	public void updateView() {
		if (node != null) {
			nameText.setText(node.getName());
			boolean state = ESmartLiveApplication.getDataService().getState(node.getId());

			icon.setSelected(state);
			// The icon and the toggle are both set from the same stored state, which keeps them in
			// step after outside changes.
			switchView.setState(state);
		}
	}

	public SwitchNodeView(Context context, Node node, int contentViewId, ViewGroup parent) {
		super(context, node, parent);
		setContentView(contentViewId);
		initViews();
	}
}
