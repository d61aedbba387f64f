/*
 * Shows a node's name and a pulse icon. A tap on the icon plays the pulse animation, sends a pulse
 * operation for the node through the XMPP helper, and notifies the listener. Tapping the label
 * shows the node name in a toast. With no node set, the animation and listener call still happen,
 * but no command is sent.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.res2.DimensStyleIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsB;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

/**
 * Button that sends a pulse command to a remote node. The label shows the name of the node.
 */
public class PulseButton extends NodeView {

    public interface PulseListener {
        void onPulse();
    }

    private TextView label;
    private ImageView icon;

    private Animation pulseAnimation;

    private PulseListener listener;

    public PulseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setContentView(IdResIds.pulseButton);

        icon = (ImageView) findViewById(ResourceIds.icon);
        icon.setOnClickListener(this::onIconClicked);
        // Devices at API level 22 get a separate legacy image in place of the layout's icon.
        if (isLegacyDevice()) {
            icon.setImageResource(ResourceIdsB.pulseLegacy);
        }
        label = (TextView) findViewById(ResourceIds.label);
        label.setOnClickListener(this::onLabelClicked);

        // Loaded once and restarted on each tap.
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), DimensStyleIds.pulse);
    }

    private static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT == 22;
    }

    private void onIconClicked(View view) {
        icon.startAnimation(pulseAnimation);
        sendPulse();
        notifyListener();
    }

    private void onLabelClicked(View view) {
        if (node != null) {
            Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onPulse();
        }
    }

    private void sendPulse() {
        if (node != null) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.pulse, node.getId());
        }
    }

    @Override
    protected boolean hasPendingChanges() {
        return false;
    }

    @Override
    public void updateView() {
        if (node != null) {
            label.setText(node.getName());
        }
    }

    public void setListener(PulseListener listener) {
        this.listener = listener;
    }
}
