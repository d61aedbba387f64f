/*
 * Wraps a plug node with the view type that PlugAdapter returns as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class PlugItem extends NodeItem {
    public PlugItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.PLUG_TYPE;
    }

}
