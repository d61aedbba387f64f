/*
 * Wraps a window node with the view type that WindowAdapter returns as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class WindowItem extends NodeItem {
    public WindowItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.WINDOW_TYPE;
    }
}
