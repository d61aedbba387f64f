/*
 * Wraps a light node with the view type that LightAdapter returns as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class LightItem extends NodeItem {
    public LightItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.LIGHT_TYPE;
    }

}
