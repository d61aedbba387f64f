/*
 * Shows a dimmer node's name, a level bar and an icon that is selected whenever the level is above
 * zero. Dragging the bar stores the level, calls frozenState, sends a dimming command and updates
 * the icon at once. Incoming data triggers updateView only when the stored level differs from the
 * bar.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.PercentageSeekBar;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;

public class DimmerNodeView extends NodeView {
	private GothamTextView nameText;
	private ImageView icon;
	private PercentageSeekBar levelBar;

	public DimmerNodeView(Context context, ViewGroup parent) {
		this(context, null, IdResIds.node_dimmer, parent);
	}

	private void initViews() {
		icon = (ImageView) findViewById(ResourceIds.dimmer_icon);
		nameText = (GothamTextView) findViewById(ResourceIds.dimmer_name);
		levelBar = (PercentageSeekBar) findViewById(ResourceIds.dimmer_level);
		levelBar.setListener(this::sendDimmerLevel);
	}

	private void sendDimmerLevel(int level) {
		if (node != null) {
			ESmartLiveApplication.getDataService().storeDimmer(node.getId(), level, false);
			ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.dimming, node.getId(), level);
			// The icon follows the level just sent, without waiting for the store to report back:
			// level 0 deselects it, and any level from 1 up selects it.
			icon.setSelected(level > 0);
		}
	}

	@Override
	protected boolean hasPendingChanges() {
		return node != null && ESmartLiveApplication.getDataService().getDimmer(Integer.valueOf(node.getId())) != levelBar.getCurrentValue();
	}

	@Override
	public void updateView() {
		if (node != null) {
			nameText.setText(node.getName());

			int level = ESmartLiveApplication.getDataService().getDimmer(node.getId());
			icon.setSelected(level > 0);
			// The maximum here is 100, where the blind bars use 1024.
			levelBar.setMaxValue(100);
			levelBar.setCurrentValue(level);
		}
	}

	public DimmerNodeView(Context context, Node node, int contentViewId, ViewGroup parent) {
		super(context, node, parent);
		setContentView(contentViewId);
		initViews();
	}
}
