/*
 * Fixed catalogue of node types, each with a numeric id, a display name and a group id. The ids
 * are unique but not contiguous (11 and 15 are absent, and one type uses 98), so lookup by id goes
 * through a map built on the first findById call rather than through an array index. The group id
 * is a separate sort key that several types share, and NodeToolsComparator sorts sibling nodes by
 * it before it compares their ids.
 */
package ch.dalranex.esmartlive.model;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public enum NodeType {
    PLUG(1, "Prise", 1),
    LIGHT(2, "Lampe", 2),
    DIMMER(3, "Lampe Dim.", 3),
    BLIND(4, "Store", 4),
    TEMPERATURE(5, "Temperature", 9),
    HEATING(6, "Heating", 6),
    /**
     * The group id differs from the id, so HEAT_COOL (group 5) sorts before HEATING (group 6) even
     * though its id is larger.
     */
    HEAT_COOL(7, "HeatCool", 5),
    PULSE(8, "Pulse", 11),
    DOOR(9, "Door", 13),
    WINDOW(10, "Window", 14),
    BATH_ROOM_HEATING(12, "BathRoomHeating", 7),
    VENTILATION(13, "Ventilation", 10),
    MULTISENSOR(14, "Multisensor", 16),
    BATH_ROOM_REGULATION(16, "BRRegulation", 6),
    BATH_ROOM_ON_OFF(17, "BROnOff", 7),
    BATH_ROOM_UNREGULATED(18, "BRUnregulated", 8),
    /**
     * LOCKABLE_BLIND, HEATING_COOLING, AIR_VENTS, THERMOSTAT and MODBUS_AC share group 4 with
     * BLIND, so among them the node id decides the order.
     */
    LOCKABLE_BLIND(19, "Lockable Blind", 4),
    HEATING_COOLING(20, "HeatingCooling", 4),
    AIR_VENTS(21, "AirVents", 4),
    THERMOSTAT(22, "Thermostat", 4),
    MODBUS_AC(23, "ModbusAC", 4),
    TEMPERATURE_HOLIDAY_MODE(98, "Holiday mode", 98);

    /**
     * Holds the constants in declaration order, as values() returns them.
     */
    private static final EnumEntries<NodeType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    // Lazily built lookup from type id to node type
    private static final Lazy<Map<Integer, NodeType>> idToEnumDelegate = LazyKt.lazy(() -> {
        NodeType[] nodeTypeArr = values();
        // The capacity is derived from the number of constants, with 16 as the lower bound, so
        // every entry fits without resizing; because the ids are unique, no put replaces another
        // entry.
        Map<Integer, NodeType> linkedHashMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(nodeTypeArr.length), 16));
        for (NodeType nodeType : nodeTypeArr) {
            linkedHashMap.put(nodeType.getId(), nodeType);
        }
        return linkedHashMap;
    });
    private final int id;
    private final String typeName;
    private final int groupId;

    public static EnumEntries<NodeType> getEntries() {
        return ENTRIES;
    }

    NodeType(int id, String typeName, int groupId) {
        this.id = id;
        this.typeName = typeName;
        this.groupId = groupId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        private final Map<Integer, NodeType> getIdToEnum() {
            return idToEnumDelegate.getValue();
        }

        /**
         * Returns null for an id that no constant has, such as 11; the first call builds the map.
         */
        public final NodeType findById(int id) {
            return getIdToEnum().get(Integer.valueOf(id));
        }
    }
}
