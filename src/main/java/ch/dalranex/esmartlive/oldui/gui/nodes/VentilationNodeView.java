/*
 * Ventilation node row with a 0–100 speed bar and an auto switch that is shown only when the node
 * supports auto. A change to the speed or to auto is stored locally, frozenState is called, and a
 * ventilation operation command is sent, with "auto" or "manual" added for auto-capable nodes.
 * updateView loads the speed and the selector, where any non-zero selector means auto, and
 * disables the speed bar while auto is active.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.oldui.gui.CustomSwitch;
import ch.dalranex.esmartlive.oldui.gui.PercentageSeekBar;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.protocol.MessageType2;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ResourceIds;

public class VentilationNodeView extends NodeView {
    private GothamTextView title;
    private PercentageSeekBar speedBar;
    private CustomSwitch autoSwitch;

    public VentilationNodeView(Context context, ViewGroup parent) {
        this(context, null, IdResIds.node_ventilation, parent);
    }

    public VentilationNodeView(Context context, Node node, int rid, ViewGroup parent) {
        super(context, node, parent);

        setContentView(rid);
        bindViews();
    }

    private void bindViews() {
        title = findViewById(ResourceIds.ventilation_name);
        speedBar = findViewById(ResourceIds.ventilation_speed);
        autoSwitch = findViewById(ResourceIds.ventilation_auto);

        // Switch visibility is set here at construction and again in each updateView.
        if(node != null && node.hasAuto()) {
            autoSwitch.setVisibility(VISIBLE);
        } else {
            autoSwitch.setVisibility(GONE);
        }

        speedBar.setListener(this::onSpeedChanged);
        autoSwitch.setListener(this::onAutoChanged);
    }

    private void onSpeedChanged(int value) {
        if (node != null) {
            ESmartLiveApplication.getDataService().storeVentilationSpeed(node.getId(), value, false);
            ESmartLiveApplication.getDataService().frozenState(node.getId());
            if (node.hasAuto()) {
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.ventilation,
                        node.getId(), value, autoSwitch.isChecked() ? "auto" : "manual");
            } else {
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.ventilation,
                        node.getId(), value, null);
            }

        }
    }

    private void onAutoChanged(boolean checked) {
        if (node != null) {
            // Auto is stored as selector 1 and manual as 0, matching updateView, which reads any
            // non-zero selector as auto.
            ESmartLiveApplication.getDataService().storeSelector(node.getId(), checked ? 1 : 0, false);
            ESmartLiveApplication.getDataService().frozenState(node.getId());
            if (node.hasAuto()) {
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.ventilation,
                        node.getId(), speedBar.getCurrentValue(), checked ? "auto" : "manual");
            } else {
                // For nodes without auto, this command carries only the node id and no speed.
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.operation, MessageType2.ventilation, node.getId(), null);
            }
            // Manual speed is locked while auto is on.
            if (checked) {
                speedBar.setEnabled(false);
            } else {
                speedBar.setEnabled(true);
            }
        }
    }

    @Override
    protected boolean hasPendingChanges() {
        if (node != null) {
            // Stale when the speed differs, when selector is 0 but the switch is on, or when
            // selector is 1 but the switch is off. Other selector values count as matching either
            // switch position.
            if (ESmartLiveApplication.getDataService().getVentilationSpeed(node.getId()) == speedBar.getCurrentValue()
                    && !(ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) == 0 && autoSwitch.isChecked())
                    && !(ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) == 1 && !autoSwitch.isChecked())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateView() {
        if (node != null) {
            title.setText(node.getName());
            int level = ESmartLiveApplication.getDataService().getVentilationSpeed(node.getId());

            // The range is fixed at 100, and the step comes from the tablet config.
            speedBar.setMaxValue(100);
            speedBar.setCurrentValue(level);
            speedBar.setIncrement(TabletConfig.getVentilationSpeedIncrement());

            boolean checked = ESmartLiveApplication.getDataService().getSelector(Integer.valueOf(node.getId())) != 0;
            autoSwitch.setState(checked);
            // Only an auto-capable node with the switch on locks the speed bar. For a node without
            // auto, a non-zero selector checks the hidden switch but leaves the bar enabled.
            if (node != null && node.hasAuto() && autoSwitch.isChecked()) {
                speedBar.setEnabled(false);
            } else {
                speedBar.setEnabled(true);
            }

            if(node!=null && node.hasAuto()) {
                autoSwitch.setVisibility(VISIBLE);
            } else {
                autoSwitch.setVisibility(GONE);
            }

        }
    }
}
