/*
 * Implements a node widget for a blind with an animated image, a title, open and close buttons,
 * and vertical seek bars for position and angle. A button press or a released seek bar writes the
 * new value to the data service. It then calls frozenState for the node id and sends one operation
 * command carrying both position and angle. Finally it reloads the bars and the image from the
 * stored values. Two constraint sets, cloned from a right-side layout and a left-side layout, move
 * the bars to either side. Listeners hear about finished drags and open or closed presses, and a
 * tap on the image fires the expanded callback.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedBlindsImageView;
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.protocol.MessageType;
import app.protocol.MessageType2;

import app.res2.IdResIds;
import app.res2.ResourceIds;

public class NewBlindsButton extends NodeView implements SeekBar.OnSeekBarChangeListener {
    private BlindsButtonListener listener;
    private ActionCallback expandedListener;

    private ConstraintLayout rootLayout;
    /**
     * Defaults to RIGHT, matching rightConstraints, which is cloned from the same layout used as
     * content view, so nothing changes until setSeekBarsLayoutPosition picks LEFT.
     */
    private Side layoutSide = Side.RIGHT;
    private ConstraintSet rightConstraints;
    private ConstraintSet leftConstraints;

    private AnimatedBlindsImageView blindsImage;
    private TextView titleView;
    private ImageView openButton;
    private ImageView closeButton;

    private VerticalSeekBarWrapper positionSeekBarWrapper;
    private VerticalSeekBarWrapper angleSeekBarWrapper;
    private SeekBar positionSeekBar;
    private SeekBar angleSeekBar;

    public interface BlindsButtonListener {

        void onFinished();

        void onClosedChanged(boolean closed);
    }

    public NewBlindsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(IdResIds.newBlindsButton);
        initViews();
    }

    private void notifyListenerFinished() {
        if (listener != null) listener.onFinished();
    }

    private void notifyExpandedListener() {
        if (expandedListener != null) expandedListener.onAction();
    }

    private void notifyListenerClosed(boolean closed) {
        if (listener != null) listener.onClosedChanged(closed);
    }

    /**
     * Both values always go out together, so changing one bar also resends the other bar's current
     * progress. The node must be set.
     */
    private void sendPositionAndAngle(int position, int angle) {
        ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.blind, node.getId(), position, angle);
    }

    private void initSeekBars() {
        // Constraints used for position on the left and the right side of the blinds widget
        rightConstraints = new ConstraintSet();
        leftConstraints = new ConstraintSet();
        rightConstraints.clone(getContext(), IdResIds.newBlindsButton);
        leftConstraints.clone(getContext(), IdResIds.newBlindsButtonLeft);

        positionSeekBarWrapper = findViewById(ResourceIds.positionSeekBarWrapper);
        angleSeekBarWrapper = findViewById(ResourceIds.angleSeekBarWrapper);

        positionSeekBar = findViewById(ResourceIds.positionSeekBar);
        // Both bars use 0 to 1024, the same scale read from the data service and passed as maximum
        // to the blinds image; for example progress 256 draws the image at a quarter of that
        // range.
        positionSeekBar.setMax(1024);
        positionSeekBar.setOnSeekBarChangeListener(this);

        angleSeekBar = findViewById(ResourceIds.angleSeekBar);
        angleSeekBar.setMax(1024);
        angleSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Stores the angle first, sends it with the position bar's current progress, then updateView
     * reloads both bars from the stored values.
     */
    private void storeAngle(int angle2) {
        ESmartLiveApplication.getDataService().storeBlindAngle(node.getId(), angle2, false);
        sendPositionAndAngle(positionSeekBar.getProgress(), angle2);
        updateView();
    }

    private void storePosition(int position) {
        ESmartLiveApplication.getDataService().storeBlindPos(node.getId(), position, false);
        sendPositionAndAngle(position, angleSeekBar.getProgress());
        updateView();
    }

    private void applyLayoutSide() {
        if (layoutSide == Side.LEFT) {
            leftConstraints.applyTo(rootLayout);
        } else {
            rightConstraints.applyTo(rootLayout);
        }
    }

    private void refreshFromNode() {
        if (node != null) {
            titleView.setText(node.getName());
            int blindPos = ESmartLiveApplication.getDataService().getBlindPos(node.getId());
            positionSeekBar.setProgress(blindPos);

            int blindAngle = ESmartLiveApplication.getDataService().getBlindAngle(node.getId());
            angleSeekBar.setProgress(blindAngle);

            // The image follows only the stored position; the angle never affects it.
            blindsImage.setProgress(blindPos, 1024);
        }
    }

    private boolean nodeHasOrientation() {
        return node != null && node.hasOrientation();
    }

    /**
     * Initialize the views of the component.
     */
    private void initViews() {
        rootLayout = findViewById(ResourceIds.rootLayout);

        blindsImage = findViewById(ResourceIds.nodeImage);
        blindsImage.setOnClickListener(this::onBlindsImageClick);

        titleView = findViewById(ResourceIds.nodeTitle);
        titleView.setOnClickListener(this::onTitleClick);

        openButton = findViewById(ResourceIds.openButton);
        openButton.setOnClickListener(this::onOpenClick);

        closeButton = findViewById(ResourceIds.closeButton);
        closeButton.setOnClickListener(this::onCloseClick);

        initSeekBars();
    }

    private void onBlindsImageClick(View view) {
        notifyExpandedListener();
    }

    private void onTitleClick(View view) {
        if (node != null) {
            Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onOpenClick(View view) {
        // storePosition runs first and its updateView reloads the position bar from the data
        // service, so the angle command that follows reads the position after that reload; each
        // click sends two commands.
        storePosition(1024);
        storeAngle(1024);
        notifyListenerClosed(false);
    }

    private void onCloseClick(View view) {
        storePosition(0);
        storeAngle(0);
        notifyListenerClosed(true);
    }

    public void showSeekBars() {
        positionSeekBarWrapper.setVisibility(View.VISIBLE);
        // The angle bar is shown only for nodes with orientation, while hideSeekBars hides both
        // wrappers.
        if (nodeHasOrientation()) {
            angleSeekBarWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean hasPendingChanges() {
        // True while either bar differs from its stored value, for example during a drag, because
        // values are stored only on release; false when no node is set.
        return node != null && (
                ESmartLiveApplication.getDataService().getBlindPos(Integer.valueOf(node.getId())) != positionSeekBar.getProgress()
                        || ESmartLiveApplication.getDataService().getBlindAngle(Integer.valueOf(node.getId())) != angleSeekBar.getProgress()
        );
    }

    @Override
    protected void updateView() {
        refreshFromNode();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.equals(positionSeekBar)) {
            blindsImage.setProgress(progress, 1024);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();

        if (node != null) {
            if (seekBar.equals(positionSeekBar)) {
                storePosition(progress);
            } else if (seekBar.equals(angleSeekBar)) {
                storeAngle(progress);
            }
            notifyListenerFinished();
        }
    }

    public void setSeekBarsLayoutPosition(Side layoutSide) {
        this.layoutSide = layoutSide;
        applyLayoutSide();
        // Battery icon is updated after the new constraints have been applied to the root layout.
        updateBatteryIcon();
    }

    public void hideSeekBars() {
        positionSeekBarWrapper.setVisibility(View.GONE);
        angleSeekBarWrapper.setVisibility(View.GONE);
    }

    public void setExpandedListener(ActionCallback callback) {
        expandedListener = callback;
    }

    public void setListener(BlindsButtonListener listener2) {
        listener = listener2;
    }
}
