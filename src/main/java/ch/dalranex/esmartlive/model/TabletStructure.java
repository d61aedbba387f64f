/*
 * Keeps the apartment's identity fields (id, name, tenant name, structure version and last update
 * time) and rebuilds the app's node tree from a structure JSON. updateStructure first compares the
 * incoming version with the stored one and returns early when they match. Otherwise it walks
 * apartment → floors → rooms → nodes, collects every group, node and capability in one flat list,
 * and hands that list to the node tools. Meters go to the meter tools. Finally it compares the
 * node cache from before and after the update and calls each registered listener if the cache
 * changed.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.StructureListener;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabletStructure {
    private String mTabletId;
    private String mName;
    private String mTenantName;
    private String mVersion;
    /**
     * Wall-clock milliseconds of the last update that passed the version check; reset sets it back
     * to zero.
     */
    private long mStructureTimestamp;

    /**
     * Backed by an ArrayList, so the same listener can be registered twice and would then receive
     * two onStructureChanged calls.
     */
    private List<StructureListener> mListenerList;

    public TabletStructure() {
        mListenerList = new ArrayList<>();
    }

    public String getName() {
        return mName;
    }

    public long getStructureTimestamp() {
        return mStructureTimestamp;
    }

    public String getTabletId() {
        return mTabletId;
    }

    public String getTenantName() {
        return mTenantName;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Appends to the list rather than replacing earlier listeners.
     */
    public void setListener(StructureListener listener) {
        this.mListenerList.add(listener);
    }

    public void removeListener(StructureListener listener) {
        // Removes only the first matching occurrence.
        this.mListenerList.remove(listener);
    }

    /**
     * Does nothing if "meters" is missing or is not an array, so the meter tools keep their
     * previous list in that case.
     */
    private void parseMetersInfo(JSONObject json) {
        JSONArray meters = json.optJSONArray("meters");
        if (meters != null) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<Meter> at runtime,
            // so Gson builds Meter objects instead of generic maps.
            Type listType = new TypeToken<ArrayList<Meter>>(){}.getType();
            Gson gson = new Gson();
            List<Meter> newList = gson.fromJson(meters.toString(), listType);
            ESmartLiveApplication.getMeterTools().updateMeters(newList);
        }
    }

    /**
     * Listeners are kept. Because mVersion becomes null, the next updateStructure call always
     * rebuilds instead of taking the same-version shortcut.
     */
    public void reset() {
        mTabletId = null;
        mVersion = null;
        mName = null;
        mTenantName = null;
        mStructureTimestamp = 0;
    }

    public void updateStructure(JSONObject structure) {
        // Check for existing nodes in node tree:
        List<NodeGroup> nodesBefore = ESmartLiveApplication.getNodeTools().getCache();

        try {
            // The shortcut applies only when a non-empty version is stored and the JSON carries an
            // equal one. For example, stored "7" and incoming "7" returns at once, leaving the
            // tree untouched and notifying no listener. A payload without "version" always
            // rebuilds.
            if (mVersion != null && !"".equals(mVersion)) {
                if (structure.has("version") && mVersion.equals(structure.optString("version"))) {
                    // Everything is fine
                    return;
                }
            }

            // The timestamp and version are written before the apartment is parsed, so an
            // exception later in parsing still leaves this version recorded.
            this.mStructureTimestamp = System.currentTimeMillis();
            if (structure.has("version")) {
                this.mVersion = structure.optString("version");
            }

            JSONObject apartment;
            // Without an apartment object, no tree or meter update happens, but the version, the
            // timestamp and the listener comparison below still apply.
            if (structure.has("apartment") && (apartment = structure.optJSONObject("apartment")) != null) {
                if (apartment.has("name")) this.mName = apartment.optString("name");
                if (apartment.has("tenant_name")) this.mTenantName = apartment.optString("tenant_name");
                if (apartment.has("id")) this.mTabletId = apartment.optString("id");

                // Flat list in which children come before their parents: a room's nodes and
                // capabilities, then the room, then each floor after all of its rooms, and the
                // root last. The hierarchy itself is expressed only through setParent.
                List<NodeGroup> nodes = new ArrayList<>();

                // Synthetic root with id 200 that every floor is parented to.
                NodeGroup scenarioTree = new NodeGroup("ScenarioTree");
                scenarioTree.setId(200);

                JSONArray jsonFloors;
                JSONObject floor;
                if (apartment.has("floors") && (jsonFloors = apartment.optJSONArray("floors")) != null) {
                    for (int i = 0; i < jsonFloors.length(); i++) {
                        // getJSONObject throws on a non-object entry, and that ends the whole
                        // rebuild through the outer catch.
                        floor = jsonFloors.getJSONObject(i);

                        NodeGroup nodeFloor = new NodeGroup();
                        nodeFloor.setParent(scenarioTree);

                        if (floor.has("name")) nodeFloor.setName(floor.optString("name"));
                        if (floor.has("id")) nodeFloor.setId(floor.optInt("id"));

                        JSONArray jsonRooms;
                        JSONObject room;
                        if (floor.has("rooms") && (jsonRooms = floor.optJSONArray("rooms")) != null) {
                            for (int j = 0; j < jsonRooms.length(); j++) {
                                room = jsonRooms.getJSONObject(j);

                                NodeGroup nodeRoom = new NodeGroup();
                                nodeRoom.setParent(nodeFloor);

                                if (room.has("name")) nodeRoom.setName(room.optString("name"));
                                if (room.has("id")) nodeRoom.setId(room.optInt("id"));

                                JSONArray jsonNodes;
                                JSONObject node;
                                if (room.has("nodes") && (jsonNodes = room.optJSONArray("nodes")) != null) {
                                    for (int k = 0; k < jsonNodes.length(); k++) {
                                        node = jsonNodes.getJSONObject(k);
                                        // A failure here skips only the rest of this one node.
                                        // Anything already added for it, such as the node item
                                        // before a failing capability, stays in the list.
                                        try {
                                            if (node.has("type_id")) {
                                                // Falls back to -1 when type_id is not numeric,
                                                // which then goes through the same lookup.
                                                int typeIdInt = node.optInt("type_id", -1);
                                                NodeType nodeType = NodeType.Companion.findById(typeIdInt);

                                                // Nodes whose type id is not recognised are dropped,
                                                // together with all of their capabilities.
                                                if (nodeType != null) {
                                                    // Multisensor nodes get no Node entry of their own,
                                                    // but their capabilities below are still turned into
                                                    // entries.
                                                    if (NodeType.MULTISENSOR != nodeType) {
                                                        Node nodeItem = new Node();
                                                        nodeItem.setParent(nodeRoom);

                                                        if (node.has("name")) nodeItem.setName(node.optString("name"));
                                                        if (node.has("id")) nodeItem.setId(node.optInt("id"));
                                                        nodeItem.setType(nodeType);
                                                        if (node.has("id")) nodeItem.setId(node.optInt("id"));
                                                        if (nodeItem.getType() == NodeType.HEAT_COOL && node.has("station")) {
                                                            nodeItem.setStation(node.optInt("station", -1));
                                                        }
                                                        if ((nodeItem.getType() == NodeType.BLIND || nodeItem.getType() == NodeType.LOCKABLE_BLIND) && node.has("has_orientation")) {
                                                            nodeItem.setHasOrientation(node.optBoolean("has_orientation", true));
                                                        }
                                                        if ((nodeItem.getType() == NodeType.VENTILATION) && node.has("has_auto")) {
                                                            nodeItem.setHasAuto(node.optBoolean("has_auto", true));
                                                        }
                                                        // Only the id of the first entry in the "mapped"
                                                        // array is used.
                                                        if (node.has("mapped")) {
                                                            nodeItem.setMappedId(node.optJSONArray("mapped").getJSONObject(0).getInt("id"));
                                                        }

                                                        nodes.add(nodeItem);
                                                    }

                                                    // Each capability with a known type becomes its own
                                                    // NodeCapability carrying the node's name, id, type
                                                    // and options. A node with two known capabilities
                                                    // therefore adds two extra entries that share the
                                                    // node's id and differ only in capability type.
                                                    JSONArray capabilities = node.optJSONArray("capabilities");
                                                    if (capabilities != null && capabilities.length() > 0) {
                                                        for (int x = 0; x < capabilities.length(); x++) {
                                                            JSONObject capabilityJsonObject = capabilities.getJSONObject(x);
                                                            if (capabilityJsonObject != null && capabilityJsonObject.has("type_id")) {
                                                                int typeId = capabilityJsonObject.optInt("type_id", -1);
                                                                // Capability type ids missing from capabilityTypeMap
                                                                // are skipped silently.
                                                                CapabilityType type = CapabilityType.capabilityTypeMap.get(typeId);
                                                                if (type != null) {
                                                                    NodeCapability capability = new NodeCapability();
                                                                    // Capabilities hang directly under the room, not
                                                                    // under the node that declares them.
                                                                    capability.setParent(nodeRoom);
                                                                    capability.setCapabilityType(type);

                                                                    if (node.has("name")) capability.setName(node.optString("name"));
                                                                    if (node.has("id")) capability.setId(node.optInt("id"));
                                                                    capability.setType(nodeType);
                                                                    if (node.has("id")) capability.setId(node.optInt("id"));
                                                                    if (capability.getType() == NodeType.HEAT_COOL && node.has("station")) {
                                                                        capability.setStation(node.optInt("station", -1));
                                                                    }
                                                                    if ((capability.getType() == NodeType.BLIND || capability.getType() == NodeType.LOCKABLE_BLIND) && node.has("has_orientation")) {
                                                                        capability.setHasOrientation(node.optBoolean("has_orientation", true));
                                                                    }
                                                                    if ((capability.getType() == NodeType.VENTILATION) && node.has("has_auto")) {
                                                                        capability.setHasAuto(node.optBoolean("has_auto", true));
                                                                    }
                                                                    if (node.has("mapped")) {
                                                                        capability.setMappedId(node.optJSONArray("mapped").getJSONObject(0).getInt("id"));
                                                                    }

                                                                    nodes.add(capability);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Ignore this node
                                        }
                                    }
                                }

                                // Added after its nodes, and added even when the room has no
                                // "nodes" array.
                                nodes.add(nodeRoom);
                            }
                        }

                        nodes.add(nodeFloor);
                    }
                }

                nodes.add(scenarioTree);
                // From here the node tools own the flat list; the comparison below reads their
                // cache instead of this list.
                ESmartLiveApplication.getNodeTools().initTreeCreation(nodes, true);

                // Meters are read only from inside the apartment object.
                if (apartment.has("meters")) {
                    parseMetersInfo(apartment);
                }
            }
        } catch (Exception e) {
            // Ignore the structure
        }

        // Also reached after a swallowed parsing exception, so a partly applied update can still
        // notify listeners.
        if (mListenerList != null && mListenerList.size() > 0) {
            // Check for changes in node tree:
            List<NodeGroup> nodesAfter = ESmartLiveApplication.getNodeTools().getCache();
            if (!listEquals(nodesBefore, nodesAfter)) {
                for (StructureListener listener : mListenerList) {
                    listener.onStructureChanged();
                }
            }
        }
    }

    /**
     * Compares the two lists as sets, so order and duplicates are ignored. For example, [a, b] and
     * [b, a, a] are equal. The result depends on the elements' equals and hashCode. Two null lists
     * are equal through the reference check; exactly one null list is unequal.
     */
    private static <T> boolean listEquals(List<T> list1, List<T> list2) {
        if (list1 == list2) return true;
        if (list1 == null || list2 == null) return false;
        Set<T> set1 = new HashSet<>(list1);
        Set<T> set2 = new HashSet<>(list2);
        return set1.equals(set2);
    }
}
