/*
 * Header item for a child group. Its GROUP_HEADER_TYPE view type matches GroupHeaderAdapter's
 * layoutId, and getGroup returns the group whose name that binder shows.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.NodeGroup;
import app.adapter.AdapterItem;

public class NodeGroupItem implements AdapterItem {
    private NodeGroup nodeGroup;

    public NodeGroupItem(NodeGroup group) {
        this.nodeGroup = group;
    }

    @Override
    public int getViewType() {
        return IdResIds.GROUP_HEADER_TYPE;
    }

    public NodeGroup getGroup() {
        return nodeGroup;
    }

}
