/*
 * Implements a node widget for a dimmable light with an animated image, a title, off and on
 * buttons, and a vertical slider from 0 to 100. Pressing a button or releasing the slider stores
 * the level in the data service. It then calls frozenState for the node id and sends an operation
 * dimming command. After that it reloads the slider and image from the stored level. The slider
 * can be placed on either side by applying one of two constraint sets cloned from layouts.
 * Listeners are told about finished drags and button presses, and a tap on the image fires the
 * expanded callback.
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
import ch.dalranex.esmartlive.newui.gui.anim.AnimatedLightDimmerImageView;
import ch.dalranex.esmartlive.newui.gui.verticalseekbar.VerticalSeekBarWrapper;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

import app.protocol.MessageType;
import app.protocol.MessageType2;

import app.res2.IdResIds;
import app.res2.ResourceIds;

public class NewLightDimmerButton extends NodeView implements SeekBar.OnSeekBarChangeListener {
    private DimmerButtonListener  listener;
    private ActionCallback        expandedListener;

    private ConstraintLayout      rootLayout;
    /**
     * Defaults to RIGHT, matching rightConstraints, which is cloned from the same layout used as
     * content view.
     */
    private Side                  layoutSide       = Side.RIGHT;
    private ConstraintSet         rightConstraints;
    private ConstraintSet         leftConstraints;

    private AnimatedLightDimmerImageView dimmerImage;
    private TextView titleView;
    private TextView offButton;
    private TextView onButton;

    private VerticalSeekBarWrapper sliderWrapper;
    private SeekBar                dimmerSeekBar;


    public interface DimmerButtonListener {
        void onFinished();

        void onClosedChanged(boolean closed);
    }

    // ---CONSTRUCTORS------------------------------------------------------------------------------

    public NewLightDimmerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(IdResIds.newLightDimmerButton);
        initViews();
    }

    private void notifyExpandedListener() {
        if (expandedListener != null) expandedListener.onAction();
    }

    private void notifyListenerClosed(boolean closed) {
        if (listener != null) listener.onClosedChanged(closed);
    }

    // ---UTILITIES---------------------------------------------------------------------------------

    private void sendDimmer(int dimmer) {
        ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(
                MessageType.operation, MessageType2.dimming, node.getId(), dimmer);
    }

    private void initSeekBar() {
        // Constraints used for position on the left and the right side of the seekbar
        rightConstraints = new ConstraintSet();
        leftConstraints  = new ConstraintSet();
        rightConstraints.clone(getContext(), IdResIds.newLightDimmerButton);
        leftConstraints.clone(getContext(), IdResIds.newLightDimmerButtonLeft);

        sliderWrapper  = findViewById(ResourceIds.dimmerSeekBarWrapper);
        dimmerSeekBar = findViewById(ResourceIds.dimmerSeekBar);
        // The range 0 to 100 matches the stored level and the image's setLevel bounds; for example
        // progress 40 shows level 40 of 0 to 100.
        dimmerSeekBar.setMax(100);
        dimmerSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Stores first, sends, then reloads slider and image from the stored value rather than from
     * the argument.
     */
    private void storeDimmer2(int dimmer) {
        ESmartLiveApplication.getDataService().storeDimmer(node.getId(), dimmer, false);
        sendDimmer(dimmer);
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
            int dimmer = ESmartLiveApplication.getDataService().getDimmer(node.getId());
            dimmerSeekBar.setProgress(dimmer);
            dimmerImage.setLevel(dimmer, 0, 100);
        }
    }

    private void initViews() {
        rootLayout = findViewById(ResourceIds.rootLayout);

        dimmerImage = findViewById(ResourceIds.nodeImage);
        dimmerImage.setOnClickListener(this::onImageClick);

        titleView = findViewById(ResourceIds.nodeTitle);
        titleView.setOnClickListener(this::onTitleClick);

        offButton = findViewById(ResourceIds.offButton);
        offButton.setOnClickListener(this::onOffClick);

        onButton = findViewById(ResourceIds.onButton);
        onButton.setOnClickListener(this::onOnClick);

        initSeekBar();
    }

    private void onImageClick(View view) {
        notifyExpandedListener();
    }

    private void onTitleClick(View view) {
        if (node != null)Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
    }

    private void onOffClick(View view) {
        // Each button stores and sends a fixed level, 0 here and 100 for the on button, then
        // reports to onClosedChanged.
        storeDimmer2(0);
        notifyListenerClosed(false);
    }

    private void onOnClick(View view) {
        storeDimmer2(100);
        notifyListenerClosed(true);
    }

    private void notifyListener() {
        if (listener != null) listener.onFinished();
    }

    public void showSlider() {
        sliderWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean hasPendingChanges() {
        // True while the slider differs from the stored level, for example during a drag, since
        // storing waits for release; false with no node.
        return node != null && ESmartLiveApplication.getDataService().getDimmer(Integer.valueOf(node.getId())) != dimmerSeekBar.getProgress();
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
        dimmerImage.setLevel(progress, 0, 100);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Storing and sending happen once per drag on release; the finished listener is called
        // whenever a node is set.
        int progress = seekBar.getProgress();

        if (node != null) {
            if (seekBar.equals(dimmerSeekBar)) {
                storeDimmer2(progress);
            }
            notifyListener();
        }
    }

    public void hideSlider() {
        sliderWrapper.setVisibility(View.GONE);
    }

    public void setSeekBarsLayoutPosition(Side layoutSide) {
        this.layoutSide = layoutSide;
        applyLayoutSide();
        // Battery icon is updated after the new constraints are applied.
        updateBatteryIcon();
    }

    public void setExpandedListener(ActionCallback callback) {
        expandedListener = callback;
    }

    public void setListener(DimmerButtonListener listener) {
        this.listener = listener;
    }
}
