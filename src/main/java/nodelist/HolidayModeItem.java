/*
 * Wraps a holiday-mode node as a row whose view type equals HolidayModeDelegate.layoutId().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.res2.IdResIds;

public class HolidayModeItem extends BaseNodeItem {

    public HolidayModeItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.n2;
    }
}
