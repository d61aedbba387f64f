/*
 * Base for list items that each carry one model Node, set at construction and read through
 * getNode().
 */
package nodelist;

import ch.dalranex.esmartlive.model.Node;

import app.adapter.AdapterItem;

public abstract class BaseNodeItem implements AdapterItem {
    private Node node;

    public BaseNodeItem(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
