/*
 * Behaves like SwitchNodeView, but inflates the compact switch layout and starts without a node.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;

import app.res2.IdResIds;

public class CompactSwitchNodeView extends SwitchNodeView {
	public CompactSwitchNodeView(Context context, ViewGroup parent) {
		super(context, null, IdResIds.node_switch_compact, parent);
	}
}
