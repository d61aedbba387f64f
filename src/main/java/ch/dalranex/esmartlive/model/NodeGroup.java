/*
 * Tree element with an id, a name, a parent link and three child lists: all children, children
 * without temperature or heating nodes, and children offered for scenes. NodeTools fills all three
 * lists when it builds the tree, and the setters here only store the list they are given. Equality
 * and hash code depend on the id alone.
 */
package ch.dalranex.esmartlive.model;

import java.util.LinkedList;

/**
 * Node group to build tree with id and label.
 *
 * @see NodeTools to build tree
 */
public class NodeGroup {

    public static final int DUMMY_ID = Integer.MAX_VALUE;
    /**
     * Null until setChildren is called; NodeTools gives it a fresh list on each tree build.
     */
    private LinkedList<NodeGroup> mChildren;
    private LinkedList<NodeGroup> mNoTempChildren;
    private LinkedList<NodeGroup> mScenesChildren;
    private int id;
    private String name;
    private NodeGroup parent;

    NodeGroup() {
    }

    @Override
    public boolean equals(Object obj) {
        // Only the ids are compared; the subclass and the name are ignored, so a NodeGroup and a
        // Node that both have id 3 are equal.
        return obj instanceof NodeGroup && Integer.valueOf(id).equals(((NodeGroup) obj).id);
    }

    public int getChildrenCount(ChildrenType ct) {
        // A null list counts as 0; both ChildrenType.all and line fall through to mChildren.
        return ct == ChildrenType.scenes ? mScenesChildren == null ? 0 : mScenesChildren.size() :
            ct == ChildrenType.noTemp ? mNoTempChildren == null ? 0 : mNoTempChildren.size() :
                mChildren == null ? 0 : mChildren.size();
    }

    public LinkedList<NodeGroup> getChildrenList(ChildrenType ct) {
        // May return null when the matching list was never set; as in getChildrenCount, line gives
        // the same list as all.
        return ct == ChildrenType.scenes ? mScenesChildren :
            ct == ChildrenType.noTemp ? mNoTempChildren :
                mChildren;
    }

    @Override
    public String toString() {
        // For a root the parent prints as "null"; otherwise the parent's id is shown.
        return
            "id=" + id + "@" +
                getClass().getSimpleName() +
                ", name=" + name +
                ", id parent=" + (isTreeRoot() ? parent : parent.id);
    }

    public NodeGroup(String label) {
        this(label, null);
    }

    public NodeGroup(String label, NodeGroup parent) {
        this.name = label;
        this.parent = parent;
    }

    public LinkedList<NodeGroup> getChildren() {
        return mChildren;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LinkedList<NodeGroup> getNoTempChildren() {
        return mNoTempChildren;
    }

    public NodeGroup getParent() {
        return parent;
    }

    public LinkedList<NodeGroup> getScenesChildren() {
        return mScenesChildren;
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals.
        return id;
    }

    boolean isTreeRoot() {
        // A group with no parent is a root; NodeTools collects these as tree roots.
        return parent == null;
    }

    public void setChildren(LinkedList<NodeGroup> children) {
        this.mChildren = children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoTempChildren(LinkedList<NodeGroup> noTempChildren) {
        this.mNoTempChildren = noTempChildren;
    }

    public void setParent(NodeGroup parent) {
        this.parent = parent;
    }

    public void setScenesChildren(LinkedList<NodeGroup> scenesChildren) {
        this.mScenesChildren = scenesChildren;
    }

    public enum ChildrenType {
        all,
        noTemp,
        line,
        scenes,
    }
}
