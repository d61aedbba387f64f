/*
 * Node row for an on/off plug. Flipping the switch stores the new state locally, calls
 * frozenState, and sends an on/off operation command for the node. updateView shows either the
 * stored state or a forced-off, locked free-cooling state, and records which of the two in mode.
 * hasPendingChanges compares the shown state with current data. The view also subscribes to
 * holiday mode so that it can lock or unlock the switch.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.oldui.gui.PlugSwitch;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import res.DrawableIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.util.Date;

public class PlugNodeView extends NodeView implements HolidayModeListener {
    private ImageView icon;
    private PlugSwitch plugSwitch;
    /**
     * 1 after updateView took the free-cooling branch, and 0 after it took the normal branch.
     */
    private int mode;

    public PlugNodeView(Context context, Node node, ViewGroup parent) {
        this(context, node, IdResIds.node_plug, parent);
    }

    public PlugNodeView(Context context, Node node, int rid, ViewGroup parent) {
        super(context, node, parent);

        // The layout must be inflated before bindViews looks up its children.
        setContentView(rid);
        bindViews();
    }

    private void bindViews() {
        icon = findViewById(ResourceIds.plug_icon);

        plugSwitch = findViewById(ResourceIds.plug_switch);
        plugSwitch.setListener(this::onSwitchChanged);

    }

    private void onSwitchChanged(boolean state) {
        if (node != null) {
            // The local store is updated and frozenState is called before the command goes out.
            // The icon then shows the new state at once, without waiting for a reply.
            ESmartLiveApplication.getDataService().storeState(node.getId(), state, false);
            ESmartLiveApplication.getDataService().frozenState(node.getId());
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.onoff, node.getId(), state);

            icon.setSelected(state);
        }
    }

    /**
     * While the free-cooling state differs from the one shown (mode), the view always reports
     * pending changes.
     */
    @Override
    protected boolean hasPendingChanges() {
        if (node != null) {
            // Stale unless the recorded branch matches the current free-cooling state and the
            // stored on/off state equals the switch. For example, free cooling switching on after
            // a normal-mode update yields true.
            if ((mode == 1) == ESmartLiveApplication.getFreeCoolingMode().isOn()
                    && ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) == plugSwitch.isChecked()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateView() {
        if (node != null) {
            // Under free cooling the switch is forced off and locked, whatever the stored state.
            // Otherwise holiday mode locks it.
            if (ESmartLiveApplication.getFreeCoolingMode().isOn()) {
                icon.setImageResource(DrawableIds.ic_plug_free_cooling);
                mode = 1;

                plugSwitch.setState(false);
                plugSwitch.setEnabled(false);
            } else {
                boolean state = ESmartLiveApplication.getDataService().getState(node.getId());
                icon.setImageResource(state ? DrawableIds.ic_plug_on : DrawableIds.ic_plug_off);
                mode = 0;

                plugSwitch.setState(state);
                // In normal mode the switch is usable only while holiday mode is off.
                plugSwitch.setEnabled(!ESmartLiveApplication.getHolidayMode().isOn());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed while attached and unsubscribed on detach.
        ESmartLiveApplication.getHolidayMode().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ESmartLiveApplication.getHolidayMode().removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * updateView runs after setEnabled, and its non-free-cooling branch sets the switch's enabled
     * state again from the holiday mode.
     */
    @Override
    public void onHolidayModeOffReceived() {
        // Under free cooling, the following updateView disables the switch again, so holiday mode
        // ending does not unlock it then.
        plugSwitch.setEnabled(true);
        updateView();
    }

    @Override
    public void onHolidayModeOnReceived(Date date) {
        plugSwitch.setEnabled(false);
        updateView();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The holiday-mode subscription also follows window visibility: a hidden window stops the
        // callbacks, and showing the window again resubscribes.
        if (visibility == VISIBLE) {
            ESmartLiveApplication.getHolidayMode().addListener(this);
        } else {
            ESmartLiveApplication.getHolidayMode().removeListener(this);
        }
    }
}
