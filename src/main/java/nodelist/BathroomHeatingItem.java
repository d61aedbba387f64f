/*
 * Wraps a bathroom-heating node as a row whose view type equals
 * BathroomHeatingDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class BathroomHeatingItem extends BaseNodeItem {
    public BathroomHeatingItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.g2;
    }
}
