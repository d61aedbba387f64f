/*
 * Renders one blinds node as a control with a name, an animated blinds image, open and close
 * buttons, step and stop buttons, and two seek bars for position and angle, all on a 0 to 1024
 * scale. User actions write the new value to the DataService, send a command through the XMPP
 * connection helper and redraw via updateView; after that the BlindsListener is told what was
 * requested. updateUi reads position, angle and lock state back from the DataService, and while
 * the node is locked every control is disabled. The seek bars move to either side by swapping
 * ConstraintSets.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DataService;
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedBlindsImageView;
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.protocol.StepCommand;

public class LockableBlindsButton extends NodeView implements SeekBar.OnSeekBarChangeListener
{
	public static interface BlindsListener
	{
		public void onTouchReleased();
		public void onMoveRequested(boolean close);
		public void onStepRequested(boolean close);
		public void onStopRequested();
	}

	private TextView nameText;
	private AnimatedBlindsImageView blindsImage;
	private ConstraintLayout seekBarContainer;
	private ConstraintSet rightConstraints;
	private ConstraintSet leftConstraints;
	private VerticalSeekBarWrapper leftSeekBarWrapper;
	private VerticalSeekBarWrapper rightSeekBarWrapper;
	private SeekBar positionSeekBar, angleSeekBar;
	private ImageView upButton;
	private ImageView downButton;
	private ImageView stepDownButton;
	private ImageView stepUpButton;
	private ImageButton stopButton;

	/**
	 * Called when the blinds image is tapped; while null, taps on the image do nothing.
	 */
	private ActionCallback expandedListener;
	private BlindsListener listener;
	private Side seekBarsSide = Side.RIGHT;
	/**
	 * Lock state last read from the DataService by updateUi; hasPendingChanges compares the stored
	 * state against it.
	 */
	private boolean locked = false;

	public LockableBlindsButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setContentView(IdResIds.D);

		initViews();
	}

	private void onNameClicked(View v)
	{
		if (node != null)
		{
			Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fully open is 1024 for both values. Order matters: storePosition sends first with the angle
	 * bar's current value, then storeAngle sends with the position bar, which storePosition's
	 * updateView has just refreshed from the DataService, so two commands go out.
	 */
	private void onOpenClicked(View v)
	{
		storePosition(1024);
		storeAngle(1024);
		notifyMoveRequested(false);
	}

	/**
	 * Mirror of open with 0 for both values; the listener hears close = true.
	 */
	private void onCloseClicked(View v)
	{
		storePosition(0);
		storeAngle(0);
		notifyMoveRequested(true);
	}

	/**
	 * Step commands carry no value; stepping down counts as closing, so the listener gets close =
	 * true, and stepping up gets close = false.
	 */
	private void onStepDownClicked(View v)
	{
		sendOperation(StepCommand.stepDown);
		notifyStepRequested(true);
	}

	private void onStepUpClicked(View v)
	{
		sendOperation(StepCommand.stepUp);
		notifyStepRequested(false);
	}

	private void onStopClicked(View v)
	{
		sendOperation(StepCommand.stop);
		notifyStopRequested();
	}

	/**
	 * The parameter is the lock state, so true disables both seek bars and all five buttons, and
	 * false enables them.
	 */
	private void setControlsEnabled(boolean locked)
	{
		positionSeekBar.setEnabled(!locked);
		angleSeekBar.setEnabled(!locked);

		upButton.setEnabled(!locked);
		downButton.setEnabled(!locked);
		stepDownButton.setEnabled(!locked);
		stepUpButton.setEnabled(!locked);
		stopButton.setEnabled(!locked);
	}

	private void notifyTouchReleased()
	{
		if (listener != null)
		{
			listener.onTouchReleased();
		}
	}

	private void fireExpandRequest()
	{
		if (expandedListener != null)
		{
			expandedListener.onAction();
		}
	}

	private void notifyStepRequested(boolean close)
	{
		if (listener != null)
		{
			listener.onStepRequested(close);
		}
	}

	private void notifyStopRequested()
	{
		if (listener != null)
		{
			listener.onStopRequested();
		}
	}

	private void notifyMoveRequested(boolean close)
	{
		if (listener != null)
		{
			listener.onMoveRequested(close);
		}
	}

	/**
	 * Seek bars and the round open and close buttons are alternatives: true shows the step buttons
	 * and hides open and close, and false does the reverse. The stop button is left as it is.
	 */
	private void setSeekBarsVisible(Boolean visible)
	{
		int roundButtonsVisibility = visible  ? View.GONE : View.VISIBLE;
		int stepButtonsVisibility = visible ? View.VISIBLE : View.GONE;

		upButton.setVisibility(roundButtonsVisibility);
		downButton.setVisibility(roundButtonsVisibility);

		stepDownButton.setVisibility(stepButtonsVisibility);
		stepUpButton.setVisibility(stepButtonsVisibility);
	}

	/**
	 * Calls frozenState for the node on the DataService first, then sends a blind command carrying
	 * both position and angle for the node id.
	 */
	private void sendPositionAndAngle(int position, int angle)
	{
		ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));

		ESmartLiveApplication.getXmppConnHelper().cmdRequest(
				MessageType.operation, MessageType2.blind, node.getId(), position, angle);
	}

	/**
	 * Same sequence as sendPositionAndAngle, but it sends a blindOperation carrying a step or stop
	 * command instead of values.
	 */
	private void sendOperation(StepCommand cmd)
	{
		ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
		ESmartLiveApplication.getXmppConnHelper().cmdRequest(
				MessageType.operation, MessageType2.blindOperation, node.getId(), cmd);
	}

	private void initSeekBars()
	{
		rightConstraints = new ConstraintSet();
		leftConstraints = new ConstraintSet();

		// The right-side set comes from this view's own layout and the left-side set from a second
		// layout; applySeekBarsLayout applies one of them to the container.
		rightConstraints.clone(getContext(), IdResIds.D);
		leftConstraints.clone(getContext(), IdResIds.x);

		leftSeekBarWrapper = findViewById(ResourceIds.n5);
		rightSeekBarWrapper = findViewById(ResourceIds.m5);

		positionSeekBar = findViewById(ResourceIds.J4);
		// Both bars share the 0 to 1024 range used by the open and close buttons and by
		// blindsImage.
		positionSeekBar.setMax(1024);
		positionSeekBar.setOnSeekBarChangeListener(this);

		angleSeekBar = findViewById(ResourceIds.v4);
		angleSeekBar.setMax(1024);
		angleSeekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Stores the angle with false as the third argument, sends it together with the position bar's
	 * current value, then redraws from the DataService.
	 */
	private void storeAngle(int angle)
	{
		ESmartLiveApplication.getDataService().storeBlindAngle(node.getId(), angle, false);
		sendPositionAndAngle(positionSeekBar.getProgress(), angle);

		updateView();
	}

	private void storePosition(int position)
	{
		ESmartLiveApplication.getDataService().storeBlindPos(node.getId(), position, false);
		sendPositionAndAngle(position, angleSeekBar.getProgress());

		updateView();
	}

	public void setExpandedListener(ActionCallback listener)
	{
		this.expandedListener = listener;
	}

	public void setListener(BlindsListener listener)
	{
		this.listener = listener;
	}

	private void applySeekBarsLayout()
	{
		if (seekBarsSide == Side.LEFT)
		{
			leftConstraints.applyTo(seekBarContainer);
		}
		else
		{
			rightConstraints.applyTo(seekBarContainer);
		}
	}

	private void updateUi()
	{
		// Without a node there is nothing to read, so the view keeps its current state.
		if (this.node == null)
			return;

		final int nodeId = this.node.getId();

		final DataService dataService = ESmartLiveApplication.getDataService();

		this.nameText.setText(this.node.getName());

		final int position = dataService.getBlindPos(nodeId);
		this.positionSeekBar.setProgress(position);

		final int orientation = dataService.getBlindAngle(nodeId);
		this.angleSeekBar.setProgress(orientation);

		this.blindsImage.setProgress(position, 1024);

		this.locked = dataService.getIsLocked(nodeId);
		this.blindsImage.setRingHighlight(this.locked);

		// A locked node highlights the image ring and disables all controls; once unlocked, the
		// next update enables them again.
		setControlsEnabled(this.locked);
	}

	private boolean hasOrientation()
	{
		return node != null && node.hasOrientation();
	}

	private void initViews()
	{
		seekBarContainer = findViewById(ResourceIds.X4);

		this.blindsImage = findViewById(ResourceIds.R1);
		this.blindsImage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onBlindsClicked(v);
			}
		});

		nameText = findViewById(ResourceIds.W3);
		nameText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onNameClicked(v);
			}
		});

		upButton = findViewById(ResourceIds.y);
		upButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onOpenClicked(v);
			}
		});

		downButton = findViewById(ResourceIds.D);
		downButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onCloseClicked(v);
			}
		});

		stepDownButton = findViewById(ResourceIds.l3);
		stepDownButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onStepDownClicked(v);
			}
		});

		stepUpButton = findViewById(ResourceIds.H4);
		stepUpButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onStepUpClicked(v);
			}
		});

		stopButton = findViewById(ResourceIds.F5);
		stopButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LockableBlindsButton.this.onStopClicked(v);
			}
		});

		initSeekBars();
	}

	private void onBlindsClicked(View v)
	{
		fireExpandRequest();
	}

	public void hideSeekBars()
	{
		leftSeekBarWrapper.setVisibility(View.GONE);
		rightSeekBarWrapper.setVisibility(View.GONE);

		setSeekBarsVisible(Boolean.FALSE);
	}

	@Override
	protected boolean hasPendingChanges()
	{
		if (node == null)
		{
			return false;
		}

		DataService ds = ESmartLiveApplication.getDataService();
		int id = node.getId();

		// True when any displayed value differs from the DataService, e.g. a stored position of
		// 512 while the bar sits at 600 during a drag.
		return ds.getBlindPos(Integer.valueOf(id)) != positionSeekBar.getProgress() ||
		ds.getBlindAngle(Integer.valueOf(id)) != angleSeekBar.getProgress() ||
		ds.getIsLocked(Integer.valueOf(id)) != this.locked;
	}

	@Override
	protected void updateView()
	{
		updateUi();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only the position bar animates the image while it is dragged; angle changes and both
		// stored values take effect only on release in onStopTrackingTouch.
		if (seekBar.equals(positionSeekBar))
		{
			blindsImage.setProgress(progress, 1024);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int progress = seekBar.getProgress();

		// With no node, nothing is stored and the listener is not notified.
		if (node != null)
		{
			if (seekBar.equals(positionSeekBar))
			{
				storePosition(progress);
			}
			else if (seekBar.equals(angleSeekBar))
			{
				storeAngle(progress);
			}

			// Runs after the store, so the listener learns of the release only after the new value
			// has been sent.
			notifyTouchReleased();
		}
	}

	public void setSeekBarsLayoutPosition(Side side)
	{
		// The side is remembered before it is applied, so later applySeekBarsLayout calls keep it;
		// updateBatteryIcon runs after the new constraints are in place.
		this.seekBarsSide = side;
		applySeekBarsLayout();

		updateBatteryIcon();
	}

	public void showSeekBars()
	{
		leftSeekBarWrapper.setVisibility(View.VISIBLE);
		// The left wrapper is always shown, the right one only when the node has an orientation;
		// hideSeekBars hides both regardless.
		if (hasOrientation())
		{
			rightSeekBarWrapper.setVisibility(View.VISIBLE);
		}

		setSeekBarsVisible(Boolean.TRUE);
	}
}
