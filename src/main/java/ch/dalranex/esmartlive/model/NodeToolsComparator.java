package ch.dalranex.esmartlive.model;

import java.util.Comparator;

public final class NodeToolsComparator {
    // Orders nodes by the group id of their type, then by their id
    private static final Comparator<Node> nodeComparator = Comparator
            .<Node>comparingInt(node -> node.getType().getGroupId())
            .thenComparingInt(Node::getId);

    /**
     * Mixed or group pairs fall back to id, e.g. a HEATING node (group 6) with id 9 sorts before a
     * TEMPERATURE node (group 9) with id 1.
     */
    public static final int compare(NodeGroup lhs, NodeGroup rhs) {
        return lhs instanceof Node && rhs instanceof Node ? nodeComparator.compare((Node) lhs, (Node) rhs)
                : Integer.compare(lhs.getId(), rhs.getId());
    }
}
