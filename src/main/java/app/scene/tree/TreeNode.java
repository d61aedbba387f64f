package app.scene.tree;

import app.adapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree list: one item and its child nodes. The children show in the list only while
 * the node is expanded.
 */
public class TreeNode {
    private final AdapterItem item;
    private final List<TreeNode> children = new ArrayList<>();
    private final Expansion expansion = new Expansion();

    public TreeNode(AdapterItem item) {
        this.item = item;
    }

    public AdapterItem getItem() {
        return item;
    }

    public TreeNode addChild(TreeNode child) {
        children.add(child);
        return this;
    }

    public Expansion getExpansion() {
        return expansion;
    }

    List<TreeNode> getChildren() {
        return children;
    }

    /** Whether the node's children show; a new node starts collapsed. */
    public static final class Expansion {
        private boolean expanded;

        public void expand() {
            expanded = true;
        }

        boolean isExpanded() {
            return expanded;
        }
    }
}
