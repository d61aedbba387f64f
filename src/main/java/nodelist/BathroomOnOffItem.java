/*
 * Wraps a bathroom on/off node as a row whose view type equals BathroomOnOffDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class BathroomOnOffItem extends BaseNodeItem {
    public BathroomOnOffItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.h2;
    }
}
