/*
 * Wraps a heating node as a row whose view type equals HeatingDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class HeatingItem extends BaseNodeItem {
    public HeatingItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.l2;
    }
}
