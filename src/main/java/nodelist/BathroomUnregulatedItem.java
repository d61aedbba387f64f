/*
 * Wraps an unregulated bathroom node as a row whose view type equals
 * BathroomUnregulatedDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class BathroomUnregulatedItem extends BaseNodeItem {
    public BathroomUnregulatedItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.j2;
    }
}
