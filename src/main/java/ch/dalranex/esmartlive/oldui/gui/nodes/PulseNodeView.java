package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.protocol.MessageType;
import app.protocol.MessageType2;

/**
 * Shows one node's name and a button that sends a pulse operation for that node.
 */
public class PulseNodeView extends NodeView
{
	private GothamTextView titleView;

	public PulseNodeView(Context context, ViewGroup parent)
	{
		// This constructor passes no node, so updateView and button presses do nothing while node
		// is null.
		this(context, null, R.layout.x_pulse_node, parent);
	}

	public PulseNodeView(Context context, Node node, int layoutResId, ViewGroup parent)
	{
		super(context, node, parent);
		// The layout must be inflated before initViews, because findViewById only finds views
		// inside it.
		setContentView(layoutResId);
		initViews();
	}

	/**
	 * Called once, when this view is created.
	 * Looks up the child views and sets up the button listener.
	 */
	private void initViews()
	{
		titleView = (GothamTextView) findViewById(R.id.pulseName);

		ImageView imgBtn = (ImageView) findViewById(R.id.pulseButton);
		imgBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{ onPulseClicked(v); }
		});
	}

	/**
	 * Only sends the command and changes no local model, which is why hasPendingChanges is always
	 * false.
	 */
	private void onPulseClicked(View v)
	{
		// Called when the user presses the pulse button.

		if(node != null)
		{ ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.pulse, node.getId()); }
	}

	/**
	 * This view never holds changes that haven't reached the model yet.
	 */
	@Override
	protected boolean hasPendingChanges()
	{
		return false;
	}

	@Override
	public void updateView()
	{
		if(node != null)
		{ titleView.setText(node.getName()); }
	}
}
