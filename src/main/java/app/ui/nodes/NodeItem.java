/*
 * Base for device items, holding the node that device binders read through getNode; subclasses add
 * the view type.
 */
package app.ui.nodes;

import ch.dalranex.esmartlive.model.Node;

import app.adapter.AdapterItem;

abstract public class NodeItem implements AdapterItem {
    private Node node;

    public NodeItem(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
