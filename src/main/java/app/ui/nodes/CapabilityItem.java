/*
 * Wraps a capability node with the multisensor view type that MultiSensorAdapter also uses. The
 * node must also be a NodeCapability, because the constructor casts it.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeCapability;

public class CapabilityItem extends NodeItem {

    private NodeCapability capability;

    public CapabilityItem(Node node) {
        super(node);
        this.capability = (NodeCapability) node;
    }

    @Override
    public int getViewType() {
        return IdResIds.MULTISENSOR_TYPE;
    }
}
