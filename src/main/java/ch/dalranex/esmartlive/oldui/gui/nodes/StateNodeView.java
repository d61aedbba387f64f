/*
 * Read-only node row that shows the node's name and its stored on/off state as the icon's selected
 * state. updateView copies the state from the data service into the icon, and hasPendingChanges
 * reports whether the stored state differs from the icon.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;

public class StateNodeView extends NodeView {
    private GothamTextView title;
    private ImageView icon;

    public StateNodeView(Context context, ViewGroup parent) {
        // With a null node, updateView leaves the inflated views untouched and hasPendingChanges
        // reports false.
        this(context, null, IdResIds.node_state, parent);
    }

    public StateNodeView(Context context, Node node, int rid, ViewGroup parent) {
        super(context, node, parent);

        setContentView(rid);
        bindViews();
    }

    private void bindViews() {
        title = findViewById(ResourceIds.state_name);
        icon = findViewById(ResourceIds.state_icon);
    }

    @Override
    protected boolean hasPendingChanges() {
        if (node != null) {
            // The icon's selection is the only shown state, so it is the only thing compared.
            if (ESmartLiveApplication.getDataService().getState(Integer.valueOf(node.getId())) == icon.isSelected()) {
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
            boolean checked = ESmartLiveApplication.getDataService().getState(node.getId());
            // Selection switches the icon's drawable state, and hasPendingChanges reads it back.
            icon.setSelected(checked);
        }
    }

}
