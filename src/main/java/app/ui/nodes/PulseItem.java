/*
 * Wraps a pulse node, reporting pulseActionLayout as its view type instead of a _TYPE constant.
 */
package app.ui.nodes;

import app.res2.IdResIds;
import ch.dalranex.esmartlive.model.Node;

public class PulseItem extends NodeItem {
    public PulseItem(Node node) {
        super(node);
    }

    @Override
    public int getViewType() {
        return IdResIds.pulseActionLayout;
    }

}
