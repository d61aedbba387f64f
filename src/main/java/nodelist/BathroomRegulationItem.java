/*
 * Wraps a bathroom regulation node as a row whose view type equals
 * BathroomRegulationDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class BathroomRegulationItem extends BaseNodeItem {
    public BathroomRegulationItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.i2;
    }
}
