/*
 * Shows a ventilation node as a fan image, its name, a vertical speed seek bar, and an auto/manual
 * switcher visible only for nodes that support auto. When the user releases the seek bar or flips
 * the switcher, the speed or selector is stored in the DataService, a ventilation operation
 * command goes out through the XMPP helper, and the view refreshes. updateView rereads speed and
 * selector from the service into the seek bar, switcher and fan animation, and hasPendingChanges
 * compares those widgets with the stored state. The owner hears about changes through
 * VentilationListener and about fan taps through the expand callback.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DataService;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedFanImageView;
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBar;
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.protocol.MessageType;
import app.protocol.MessageType2;

public class NewVentilationButton extends NodeView implements SeekBar.OnSeekBarChangeListener, AutoManualSwitcherView.ModeListener {

    private AnimatedFanImageView fanImage;
    private TextView nameText;
    private VerticalSeekBarWrapper seekBarWrapper;
    private VerticalSeekBar seekBar;
	private AutoManualSwitcherView modeSwitcher;
    private VentilationListener listener;
    private ConstraintLayout contentLayout;
	private ConstraintSet leftSet;
	private ConstraintSet rightSet;
	private Side seekBarSide = Side.RIGHT;
	private ActionCallback expandListener;
	private int speedIncrement = 1;


	public NewVentilationButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The content must be set before initViews, which looks up its children by id.
        setContentView(ResourceIds.view_ventilation_button);

        initViews();
    }

    private void initViews() {

	    speedIncrement = TabletConfig.getVentilationSpeedIncrement();


	    contentLayout = (ConstraintLayout) findViewById(IdResIds.content_layout);
        fanImage = (AnimatedFanImageView) findViewById(IdResIds.fan);
        fanImage.setOnClickListener(this::onFanClick);
        nameText = (TextView) findViewById(IdResIds.name);
        nameText.setOnClickListener(this::onNameClick);
        initSeekBar();
        modeSwitcher = (AutoManualSwitcherView) findViewById(IdResIds.mode_view);
        modeSwitcher.setListener(this);
        updateModeVisibility();
    }

    /**
     * At construction node is usually null, so the switcher stays hidden until refreshUi runs for
     * a node.
     */
    private void updateModeVisibility() {
        if (node != null && node.hasAuto()) {
            modeSwitcher.setVisibility(VISIBLE);
        } else {
            modeSwitcher.setVisibility(GONE);
        }
    }

    private void onFanClick(View v) {
        onModeToggle();
    }

    private void onNameClick(View v) {
        if (node != null) {
            Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void notifyStateChanged() {
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * Reduces to: run the expand callback unless the node supports auto and auto is selected, in
     * which case only a toast is shown.
     */
    private void onModeToggle() {
        if (expandListener != null && node != null) {
            if (!node.hasAuto() || node.hasAuto() && !modeSwitcher.isAutoSelected()) {
                expandListener.onAction();
            } else if (node.hasAuto()) {
                Toast.makeText(getContext(), StringValueIds.command_won_t_be_sent_while_settings_are_invalid_, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void notifyModeChanged(boolean modeAuto) {
        if (listener != null) {
            listener.onModeSelected(modeAuto);
        }
    }

    /**
     * Auto-capable nodes get an extra "auto" or "manual" argument from the flag; the others get
     * only id and speed.
     */
    private void sendCommand(int ventilationSpeed, boolean hasAuto) {
        final DataService dataService = ESmartLiveApplication.getDataService();
        dataService.frozenState(Integer.valueOf(node.getId()));
        if (node != null && node.hasAuto()) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.ventilation, node.getId(), ventilationSpeed,
                    hasAuto ? "auto" : "manual");
        } else {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.ventilation, node.getId(), ventilationSpeed);
        }
    }

    /**
     * Sends the new speed with the switcher's current mode, then redraws from the stored state.
     */
    private void storeSpeed(int value) {
        ESmartLiveApplication.getDataService().storeVentilationSpeed(node.getId(), value, false);
        sendCommand(value, modeSwitcher.isAutoSelected());
        updateView();
    }

    /**
     * Sends the current seek bar speed along with the new mode.
     */
    private void storeMode(boolean autoSelected) {
        ESmartLiveApplication.getDataService().storeSelector(node.getId(), autoSelected ? 1 : 0, false);
        sendCommand(seekBar.getProgress(), autoSelected);
        updateView();
    }

	/**
	 * The two cloned constraint sets hold the right-hand and left-hand layouts that
	 * applySeekBarSide switches between; the bar's range is 0 to 100.
	 */
	private void initSeekBar() {
		leftSet = new ConstraintSet();
		rightSet = new ConstraintSet();
		rightSet.clone(getContext(), ResourceIds.view_ventilation_button);
		leftSet.clone(getContext(), ResourceIds.view_ventilation_left_button);

		seekBarWrapper = (VerticalSeekBarWrapper) findViewById(IdResIds.seekbar_wrapper);
		seekBar = (VerticalSeekBar) findViewById(IdResIds.vertical_seekbar);
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(this);
	}

    public void showSeekBar() {
        seekBarWrapper.setVisibility(VISIBLE);
    }

    public void hideSeekBar() {
        seekBarWrapper.setVisibility(GONE);
    }

	private void refreshUi() {
		if (node != null) {
			nameText.setText(node.getName());
			int speed = ESmartLiveApplication.getDataService().getVentilationSpeed(node.getId());
			seekBar.setProgress(speed);
			final int selector = ESmartLiveApplication.getDataService().getSelector(node.getId());
			// A stored selector other than 0 counts as auto; the fan stops in auto or at speed 0.
			boolean hasAuto = selector != 0;
			modeSwitcher.setMode(hasAuto);
			updateSeekBarVisibility(node != null && node.hasAuto() && hasAuto);
			updateModeVisibility();
			fanImage.setStopped(hasAuto || speed == 0);
		}
	}

	/**
	 * Only hides; showing the bar again is left to showSeekBar.
	 */
	private void updateSeekBarVisibility(boolean nodeSupportsAuto) {
		if (nodeSupportsAuto) {
			hideSeekBar();
		}
	}

	private void applySeekBarSide() {
		if (seekBarSide == Side.LEFT) {
			leftSet.applyTo(contentLayout);
		} else {
			rightSet.applyTo(contentLayout);
		}
	}

	public void setExpandedListener(ActionCallback expandedListener) {
		this.expandListener = expandedListener;
	}

	/**
	 * Applies the matching constraint set to the content layout, then refreshes the battery icon.
	 */
	public void setSeekBarsLayoutPosition(Side side) {
		seekBarSide = side;
		applySeekBarSide();
		updateBatteryIcon();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		if (node != null) {
			if (seekBar.equals(this.seekBar)) {

				// Snaps to the configured increment. Example: increment 10 and progress 47 give
				// 4.7, rounded to 5, so 50 is stored and sent.
				progress = Math.round((float) Integer.valueOf(progress) /
						(float) TabletConfig.getVentilationSpeedIncrement()) * TabletConfig.getVentilationSpeedIncrement();

				storeSpeed(progress);
			}
			notifyStateChanged();
		}
	}

	@Override
	protected boolean hasPendingChanges() {
        if (node != null) {
            int currentSpeed = ESmartLiveApplication.getDataService().getVentilationSpeed(node.getId());
            int uncommittedSpeed = seekBar.getProgress();
            if ( (currentSpeed != uncommittedSpeed
                    || ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) == 0
                    && modeSwitcher.isAutoSelected()
                    || ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) == 1
                    && !modeSwitcher.isAutoSelected()
            )) {
                return true;
            }
        }
        return false;
    }

	@Override
	protected void updateView() {
		refreshUi();
	}

	@Override
	public void onAutoModeChanged(boolean selected) {
        if (node != null) {
            storeMode(selected);
            notifyModeChanged(selected);
        }
	}

	public void setListener(VentilationListener listener) {
        this.listener = listener;
    }

	/**
	 * Callbacks for the owner: a speed release reports onStateChanged, and a switcher change
	 * reports onModeSelected with the new mode.
	 */
	public interface VentilationListener {
		void onStateChanged();

		void onModeSelected(boolean selectAuto);
	}
}
