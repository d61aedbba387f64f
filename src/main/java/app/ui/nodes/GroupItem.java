/*
 * Root item holding a whole NodeGroup. Its GROUP_TYPE view type matches GroupAdapter's layoutId,
 * and getGroup returns the group for binding.
 */
package app.ui.nodes;

import ch.dalranex.esmartlive.model.NodeGroup;

import app.res2.IdResIds;
import app.adapter.AdapterItem;

public class GroupItem implements AdapterItem {
    private NodeGroup nodeGroup;

    public GroupItem(NodeGroup group) {
        this.nodeGroup = group;
    }

    @Override
    public int getViewType() {
        return IdResIds.GROUP_TYPE;
    }

    public NodeGroup getGroup() {
        return nodeGroup;
    }

}
