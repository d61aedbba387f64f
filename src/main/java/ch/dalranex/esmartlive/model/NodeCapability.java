/*
 * Node that also holds a CapabilityType and an activated flag. Each constructor implicitly runs
 * Node's no-argument constructor first, so mappedId is -1 unless the six-argument form passes one.
 * The station stays 0 and both of Node's flags stay true.
 */
package ch.dalranex.esmartlive.model;

/**
 * Node to build tree with id and capability type.
 * @see NodeTools to build tree
 */
public class NodeCapability extends Node {
    private CapabilityType capabilityType;
    /**
     * False until setActived(true) is called.
     */
    private boolean actived;

    NodeCapability() {
    }

    @Override
    public String toString() {
        // The capability type prints as null when unset; otherwise its id field is shown.
        return
            "id=" + getId() + "@" +
                getClass().getSimpleName() +
                ", id=" + getId() +
                ", capabilityType=" + (capabilityType != null ? capabilityType.id : null) +
                ", activated=" + actived;
    }

    public NodeCapability(String label, NodeGroup parent, NodeType type, CapabilityType capabilityType) {
        setName(label);
        setParent(parent);
        setType(type);
        this.capabilityType = capabilityType;
    }

    public NodeCapability(String label, NodeGroup parent, NodeType type, int id, CapabilityType capabilityType) {
        setName(label);
        setParent(parent);
        setType(type);
        setId(id);
        this.capabilityType = capabilityType;
    }

    public NodeCapability(String label, NodeGroup parent, NodeType type, int id, int mappedId, CapabilityType capabilityType) {
        setName(label);
        setParent(parent);
        setType(type);
        setId(id);
        setMappedId(mappedId);
        this.capabilityType = capabilityType;
    }

    public CapabilityType getCapabilityType() {
        return capabilityType;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }

    public void setCapabilityType(CapabilityType capabilityType) {
        this.capabilityType = capabilityType;
    }
}
