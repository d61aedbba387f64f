/*
 * Wraps a heating/cooling node as a row whose view type equals HeatingCoolingDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class HeatingCoolingItem extends BaseNodeItem {
    public HeatingCoolingItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.m2;
    }
}
