/*
 * Wraps a door node with the view type that DoorAdapter returns as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class DoorItem extends NodeItem {
    public DoorItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.DOOR_TYPE;
    }
}
