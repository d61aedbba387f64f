package app.ui.nodes;

import ch.dalranex.esmartlive.model.Node;

import treeview.ListItem;

/**
 * Base for every device leaf. It holds the Node that the matching adapter passes to its button's
 * updateNode.
 */
abstract public class NodeItem implements ListItem {
    private Node node;

    public NodeItem(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
