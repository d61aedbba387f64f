/*
 * Base for views that each show one node and redraw from the application's data service.
 * Subclasses pass a node, possibly null, inflate their layout through setContentView, then look up
 * their widgets. A node can be supplied or swapped later with updateNode or updateCapabilityNode,
 * which redraw at once. While attached and visible, the view listens to the data service: data for
 * its node posts a handler message only if hasPendingChanges reports a difference, and the handler
 * then calls updateView on the thread that built the view.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.CapabilityType;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeCapability;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.DataChangedListener;
import ch.dalranex.esmartlive.newui.gui.anim.LowBatteryNodeImageView;

import app.res2.ResourceIds;

import java.lang.ref.WeakReference;

public abstract class NodeView extends LinearLayout implements DataChangedListener {
	private LowBatteryNodeImageView batteryIcon;

	protected CapabilityType capabilityType;

	protected Node node;

	/**
	 * Each constructor creates the handler on the constructing thread, and that thread's Looper
	 * runs every queued updateView.
	 */
	NodeRefreshHandler handler;

	public NodeView(Context context, Node node, CapabilityType capabilityType, ViewGroup parent) {
		super(context);
		this.node = node;
		this.capabilityType = capabilityType;
		handler = new NodeRefreshHandler(NodeView.this);
	}

	public NodeView(Context context, Node node, ViewGroup parent) {
		super(context);
		this.node = node;
		handler = new NodeRefreshHandler(NodeView.this);
	}

	public NodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new NodeRefreshHandler(NodeView.this);
	}

	public int getNodeId() {
		// -1 stands for no node yet, as in views built through the short constructors.
		return node != null ? node.getId() : -1;
	}

	public int getNodeType() {
		return node != null ? node.getType().getId() : -1;
	}

	public void updateNode(Node node) {
		this.node = node;
		// Only capability nodes carry a capability type; for a plain node the previous type is
		// kept.
		if (node instanceof NodeCapability) {
			capabilityType = ((NodeCapability) node).getCapabilityType();
		}

		updateView();
		updateBatteryIcon();
	}

	public void updateCapabilityNode(NodeCapability node) {
		this.node = node;
		this.capabilityType = node.getCapabilityType();

		updateView();
		updateBatteryIcon();
	}

	protected abstract boolean hasPendingChanges();

	protected abstract void updateView();

	protected boolean isBatteryLevelOk() {
		// True when there is no node, no reported battery level, or a level strictly above the
		// threshold. With a threshold of 20, a level of 20 counts as low and 21 as OK.
		return node == null || !ESmartLiveApplication.getDataService().hasBatteryLevel(node.getId()) || ESmartLiveApplication.getDataService().getBatteryLevel(node.getId()) > TabletConfig.getLowBatteryLevel();
	}

	protected void updateBatteryIcon() {
		if (batteryIcon != null) {
			boolean isOk = isBatteryLevelOk();
			// The check's result is passed as is, which matches the true that setContentView uses
			// as the starting value.
			batteryIcon.setBatteryLow(isOk);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is skipped when the view is drawn in a layout editor preview.
		if(!isInEditMode()) {
			ESmartLiveApplication.getDataService().addListener(this);
		}
	}

	@Override
	public void onDataReceived(Integer nodeId, long timestamp) {
		if (node != null && nodeId == node.getId()) {
			// Data that matches what is already shown causes no redraw.
			if (hasPendingChanges()) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeMessages(1);
		ESmartLiveApplication.getDataService().removeListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if(!isInEditMode()) {
			if (visibility == View.VISIBLE) {
				ESmartLiveApplication.getDataService().addListener(this);
			} else {
				ESmartLiveApplication.getDataService().removeListener(this);
			}
		}
	}

	protected void setContentView(int layoutResId) {
		View view = inflate(getContext(), layoutResId, this);
		batteryIcon = view.findViewById(ResourceIds.low_battery_icon);
		if (batteryIcon != null) { // let default to disabled if not set
			batteryIcon.setBatteryLow(true);
		}
	}

	private static class NodeRefreshHandler extends Handler {
		WeakReference viewRef;

		NodeRefreshHandler(NodeView instance) {
			viewRef = new WeakReference(instance);
		}

		@Override
		public void handleMessage(Message msg) {
			NodeView view = (NodeView) viewRef.get();
			if (view != null) {
				if (msg.what == 1) {
					view.updateView();
				}
			}
		}
	}
}
