/*
 * Wraps a dimmer node with the view type that DimmerAdapter returns as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class DimmerItem extends NodeItem {
    public DimmerItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.DIMMER_TYPE;
    }

}
