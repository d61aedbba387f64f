/*
 * Lists the message types carried in an envelope's type field, each tied to its wire string.
 */
package app.protocol;

import ch.dalranex.xmppcommlib.error.CommIllegalArgumentException;

public enum MessageType {
    data("data"),
    scene("scene"),
    history("history"),
    operation("operation"),
    tabletOperation("tablet_operation"),
    config("config"),
    structure("structure"),
    capabilities("capabilities"),
    download("download"),
    doors("doors"),
    door("door"),
    objectivesConfigInfo("objectives_config_info");

    private final String name;

    MessageType(String name) {
        this.name = name;
    }

    /**
     * Lookup compares the wire text exactly and case-sensitively: "tablet_operation" gives
     * tabletOperation, but "tabletOperation" and "Data" give null. Only null or empty input
     * throws.
     */
    public static MessageType fromValue(String value) {
        if (value == null || value.equals("")) {
            throw new CommIllegalArgumentException("value", "getNameValue", MessageType.class.getName());
        }
        for (MessageType type : MessageType.values()) {
            if (type.name.equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
