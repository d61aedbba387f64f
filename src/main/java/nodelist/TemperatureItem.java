/*
 * Wraps a temperature node as a row whose view type equals TemperatureDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class TemperatureItem extends BaseNodeItem {
    public TemperatureItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.o2;
    }
}
