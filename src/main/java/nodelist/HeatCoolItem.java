/*
 * Wraps a heat/cool node as a row whose view type equals HeatCoolDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class HeatCoolItem extends BaseNodeItem {
    public HeatCoolItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.k2;
    }
}
