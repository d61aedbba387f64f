/*
 * Shows a node's name and its on/off state from the data service as the selected flag of an icon,
 * and sends no commands. When data for the node arrives, the base class asks hasPendingChanges
 * and, if the stored state differs from the icon, posts a refresh that runs updateView.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

public class BinaryStateNodeView extends NodeView {
	private GothamTextView nameText;
	private ImageView stateIcon;

	public BinaryStateNodeView(Context context, ViewGroup parent) {
		this(context, null, IdResIds.node_binary_state, parent);
	}

	private void initViews() {
		nameText = (GothamTextView) findViewById(ResourceIds.state_name);
		stateIcon = (ImageView) findViewById(ResourceIds.state_icon);
	}

	@Override
	protected boolean hasPendingChanges() {
		// The icon's selected flag is the only record of the last drawn state, so any mismatch
		// with the store means a redraw is due.
		return node != null && ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) != stateIcon.isSelected();
	}

	@Override
	public void updateView() {
		if (node != null) {
			nameText.setText(node.getName());
			boolean state = ESmartLiveApplication.getDataService().getState(node.getId());
			stateIcon.setSelected(state);
		}
	}

	public BinaryStateNodeView(Context context, Node node, int contentViewId, ViewGroup parent) {
		super(context, node, parent);
		setContentView(contentViewId);
		initViews();
	}
}
