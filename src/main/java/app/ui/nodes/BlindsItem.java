/*
 * Wraps a blinds node with the view type that BlindsAdapter uses as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class BlindsItem extends NodeItem {
    public BlindsItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.BLINDS_TYPE;
    }

}
