/*
 * Leaf of the node tree: a NodeGroup that also carries a NodeType, a mapped id, a station number
 * and two flags. NodeTools registers only groups that are not Node instances as parents, so a Node
 * is placed under such a group. Within a group's list of children without temperature nodes, Node
 * siblings are ordered by their type's group id through NodeToolsComparator.
 */
package ch.dalranex.esmartlive.model;

/**
 * Node to build tree with id and label.
 * @see NodeTools to build tree
 */
public class Node extends NodeGroup {
    /**
     * Starts at -1 in every constructor and changes only through the mappedId arguments or
     * setMappedId.
     */
    private int mappedId;
    private NodeType mType;
    /**
     * Stays 0 unless the six-argument constructor or setStation supplies a value.
     */
    private int mStation;
    /**
     * Both flags start true, and no constructor changes them; only the setters can clear them.
     */
    private boolean hasOrientation = true;
    private boolean hasAuto = true;

    Node() {
        this.mappedId = -1;
    }

    @Override
    public String toString() {
        // With no parent the parent id prints as "null"; otherwise the parent's id is shown, e.g.
        // "id=4@Node, name=Hall, id parent=1".
        return
                "id=" + getId() + "@" +
                        getClass().getSimpleName() +
                        ", name=" + getName() +
                        ", id parent=" + (getParent() != null ? getParent().getId() : "null");
    }

    public Node(String label, NodeGroup parent, NodeType type) {
        mappedId = -1;
        setName(label);
        setParent(parent);
        this.mType = type;
    }

    public Node(String label, NodeGroup parent, NodeType type, int id) {
        this.mappedId = -1;
        setName(label);
        setParent(parent);
        this.mType = type;
        setId(id);
    }

    /**
     * mappedId is first reset to -1 and then overwritten, so the stored value is the argument.
     */
    public Node(String label, NodeGroup parent, NodeType type, int id, int mappedId) {
        this.mappedId = -1;
        setName(label);
        setParent(parent);
        this.mType = type;
        setId(id);
        this.mappedId = mappedId;
    }

    public Node(String label, NodeGroup parent, NodeType type, int id, int mappedId, int station) {
        this.mappedId = -1;
        setName(label);
        setParent(parent);
        this.mType = type;
        setId(id);
        this.mappedId = mappedId;
        this.mStation = station;
    }

    public int getMappedId() {
        return mappedId;
    }

    public int getStation() {
        return mStation;
    }

    public NodeType getType() {
        return mType;
    }

    public boolean hasAuto() {
        return hasAuto;
    }

    public boolean hasOrientation() {
        return hasOrientation;
    }

    public void setHasAuto(boolean hasAuto) {
        this.hasAuto = hasAuto;
    }

    public void setHasOrientation(boolean hasOrientation) {
        this.hasOrientation = hasOrientation;
    }

    public void setMappedId(int mappedId) {
        this.mappedId = mappedId;
    }

    public void setStation(int station) {
        this.mStation = station;
    }

    public void setType(NodeType type) {
        this.mType = type;
    }
}
