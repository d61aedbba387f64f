/*
 * Shows one node's name and an on/off icon, and lets a tap on the icon flip the node's state. A
 * tap flips the local state, stores it in the data service, calls frozenState for the node, sends
 * an onoff operation through the XMPP helper, redraws from the stored state and then tells the
 * listener. updateView and hasPendingChanges override NodeView hooks and read the node's state
 * back from the data service. Tapping the label shows the node name in a toast.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StyleableIndexIds;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.oldui.gui.nodes.NodeView;

/**
 * Button to toggle a remote binary / on off light. The image changes between on or off, the label shows the name of the light / node.
 */
public class OnOffButton extends NodeView {

    public interface OnOffListener {
        void onStateChanged(boolean state);
    }

    private TextView label;
    private ImageView icon;

    private int onImageRes;
    private int offImageRes;
    private boolean state;
    private boolean clickable;
    private OnOffListener listener;

    public OnOffButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    /**
     * Attributes are read only when attrs is present. A missing image attribute gives -1 and a
     * missing clickable attribute gives true, but with no attrs at all clickable stays false and
     * the icon gets no click handler.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setContentView(IdResIds.onOffButton);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIndexIds.OnOffButton, defStyleAttr, defStyleRes);
            offImageRes = a.getResourceId(StyleableIndexIds.OnOffButton_offImage, -1);
            onImageRes = a.getResourceId(StyleableIndexIds.OnOffButton_onImage, -1);
            clickable = a.getBoolean(StyleableIndexIds.OnOffButton_clickable, true);
            a.recycle();
        }

        icon = (ImageView) findViewById(ResourceIds.icon);
        if (clickable) {
            icon.setOnClickListener(this::onIconClicked);
        }
        label = (TextView) findViewById(ResourceIds.label);
        // The label stays tappable even when the icon is not.
        label.setOnClickListener(this::onLabelClicked);
    }

    private void onIconClicked(View view) {
        toggle();
    }

    private void onLabelClicked(View view) {
        if (node != null) {
            Toast.makeText(getContext(), node.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void notifyListener(boolean state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Stores the new state before refreshing, because updateView reads the state back from the
     * data service and would otherwise show the old image.
     */
    private void sendState(boolean state) {
        ESmartLiveApplication.getDataService().storeState(node.getId(), state, false);
        ESmartLiveApplication.getDataService().frozenState(Integer.valueOf(node.getId()));
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.onoff, node.getId(), state);
        updateView();

    }

    /**
     * Flips the local field first; sendState then stores and sends it, and the listener receives
     * the same new value.
     */
    private void toggle() {
        state = !state;
        sendState(state);
        notifyListener(state);
    }

    @Override
    protected boolean hasPendingChanges() {
        if (node != null) {
            int id = node.getId();
            return ESmartLiveApplication.getDataService().getState(Integer.valueOf(id)) != state;
        } else {
            return false;
        }
    }

    @Override
    protected void updateView() {
        if (node != null) {
            label.setText(node.getName());
            state = ESmartLiveApplication.getDataService().getState(node.getId());
            icon.setImageResource(state ? onImageRes : offImageRes);
        }
    }

    public void setListener(OnOffListener listener) {
        this.listener = listener;
    }
}
