/*
 * Wraps a lockable blinds node with the view type that LockableBlindsAdapter returns as its
 * layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class LockableBlindsItem extends NodeItem {
    public LockableBlindsItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.LOCKABLE_BLINDS_TYPE;
    }

}
