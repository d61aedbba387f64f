/*
 * Wraps a ventilation node with the view type that VentilationAdapter returns as its layoutId.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class VentilationItem extends NodeItem {
    public VentilationItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.VENTILATION_TYPE;
    }
}
