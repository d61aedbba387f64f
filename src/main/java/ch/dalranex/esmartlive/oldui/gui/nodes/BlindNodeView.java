/*
 * Shows a blind node with two bars, one for position and one for slat angle, and turns each change
 * into a command. Moving either bar records the new value in the data service, calls frozenState
 * for the node, then sends one blind operation carrying both values, the other one read from the
 * opposite bar. Incoming data redraws the bars only when the stored position or angle differs from
 * what they show.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.PercentageSeekBar;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;

public class BlindNodeView extends NodeView {
	private GothamTextView nameText;
	private PercentageSeekBar positionBar;
	private PercentageSeekBar angleBar;

	public BlindNodeView(Context context, ViewGroup parent) {
		this(context, null, IdResIds.node_blind, parent);
	}

	private void initViews() {
		nameText = (GothamTextView) findViewById(ResourceIds.blind_name);
		positionBar = (PercentageSeekBar) findViewById(ResourceIds.blind_position);
		angleBar = (PercentageSeekBar) findViewById(ResourceIds.blind_angle);

		positionBar.setIncrement(10);
		angleBar.setIncrement(10);

		// The node is null when the view is built through the two-argument constructor, so the
		// angle bar keeps its layout visibility until updateView sets it from hasOrientation.
		if (node != null) {
			if (node.hasOrientation()) {
				angleBar.setVisibility(VISIBLE);
			} else {
				angleBar.setVisibility(GONE);
			}
		}

		positionBar.setListener(this::sendBlindPosition);
		angleBar.setListener(this::sendBlindAngle);
	}

	private void sendBlindPosition(int position) {
		if (node != null) {
			ESmartLiveApplication.getDataService().storeBlindPos(node.getId(), position, false);
			ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
			// A command always carries both axes, so changing the position resends the angle
			// currently shown, and sendBlindAngle does the reverse.
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.blind, node.getId(), position, angleBar.getCurrentValue());
		}
	}

	private void sendBlindAngle(int angle) {
		if (node != null) {
			ESmartLiveApplication.getDataService().storeBlindAngle(node.getId(), angle, false);
			ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.blind, node.getId(), positionBar.getCurrentValue(), angle);
		}
	}

	@Override
	protected boolean hasPendingChanges() {
		return node != null && (ESmartLiveApplication.getDataService().getBlindPos(Integer.valueOf(node.getId())) != positionBar.getCurrentValue() ||
				ESmartLiveApplication.getDataService().getBlindAngle(Integer.valueOf(node.getId())) != angleBar.getCurrentValue());
	}

	@Override
	public void updateView() {
		if (node != null) {
			nameText.setText(node.getName());

			int pos = ESmartLiveApplication.getDataService().getBlindPos(node.getId());
			// Both bars get a maximum of 1024 here, before their stored value is set.
			positionBar.setMaxValue(1024);
			positionBar.setCurrentValue(pos);

			if (node.hasOrientation()) {
				angleBar.setVisibility(VISIBLE);
			} else {
				angleBar.setVisibility(GONE);
			}
			int angle = ESmartLiveApplication.getDataService().getBlindAngle(node.getId());
			angleBar.setMaxValue(1024);
			angleBar.setCurrentValue(angle);
		}
	}

	public BlindNodeView(Context context, Node node, int contentViewId, ViewGroup parent) {
		super(context, node, parent);
		setContentView(contentViewId);
		initViews();
	}
}
