package ch.dalranex.esmartlive.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Tools class to build trees with NodeGroup and Node and select Node.
 *
 * @see NodeGroup
 * @see Node
 */
public class NodeTools {

    /**
     * Rebuilt on each initTreeCreation; the cache keeps the flat list of all entries.
     */
    private LinkedList<NodeGroup> treeRoots = new LinkedList<>();
    private List<NodeGroup> cache;
    private List<Node> heatingNodes;

    /**
     * Generate cache of nodes.
     *
     * @param nodeList list of nodes
     * @param reload   true to reload cache
     */
    private void cacheGen(List<NodeGroup> nodeList, boolean reload) {
        // The first call always fills the cache; later calls ignore nodeList unless reload is
        // true.
        if (cache == null || reload) {
            cache = new ArrayList<>();
            cache.addAll(nodeList);
        }
    }

    /**
     * Get all nodes in cache.
     *
     * @return all nodes
     */
    public List<Node> getAll() {
        List<Node> list = new ArrayList<>();
        if (cache != null) {
            for (NodeGroup ng : cache) {
                if (ng instanceof Node)
                    list.add((Node) ng);
            }
        }
        return list;
    }

    /**
     * Get all nodes of types temperature, heating, heating_cooling, heat_cool, bath_room_regulation, bath_room_on_off, bath_room_unregulated in cache.
     *
     * @return nodes of all nodes of type temperature, heating, heating_cooling, heat_cool, bath_room_regulation, bath_room_on_off, bath_room_unregulated
     */
    public List<Node> getAllTemperatureNodes() {
        List<Node> list = new ArrayList<>();
        if (cache != null) {
            for (NodeGroup ng : cache) {
                if (ng instanceof Node && (
                    NodeType.TEMPERATURE == ((Node) ng).getType() ||
                        NodeType.HEATING == ((Node) ng).getType() ||
                        NodeType.HEATING_COOLING == ((Node) ng).getType() ||
                        NodeType.HEAT_COOL == ((Node) ng).getType() ||
                        NodeType.BATH_ROOM_REGULATION == ((Node) ng).getType() ||
                        NodeType.BATH_ROOM_ON_OFF == ((Node) ng).getType() ||
                        NodeType.BATH_ROOM_UNREGULATED == ((Node) ng).getType()
                )) {
                    list.add((Node) ng);
                }
            }
        }
        return list;
    }

    /**
     * Get all nodes of types heating, heating_cooling, heat_cool in cache.
     *
     * @return nodes of all nodes of type heating, heating_cooling, heat_cool
     */
    public List<Node> getAllTemperatureRegulatorNodes() {
        List<Node> list = new ArrayList<>();
        if (cache != null) {
            for (NodeGroup ng : cache) {
                if (ng instanceof Node && (
                    NodeType.HEATING == ((Node) ng).getType() ||
                        NodeType.HEATING_COOLING == ((Node) ng).getType() ||
                        NodeType.HEAT_COOL == ((Node) ng).getType()
                )) {
                    list.add((Node) ng);
                }
            }
        }
        return list;
    }

    /**
     * Get all nodes of types heating, heating_cooling, heat_cool in cache, collected once and kept.
     *
     * @return nodes of all nodes of type heating, heating_cooling, heat_cool
     */
    public List<Node> getHeatingNodes() {
        // Collected once; reset clears and drops this list, so it is collected again on the
        // next call.
        if (heatingNodes == null) {
            heatingNodes = new ArrayList<>();
            List<Node> all = getAll();
            if (all != null) {
                for (Node node : all) {
                    if (NodeType.HEATING == node.getType() ||
                        NodeType.HEATING_COOLING == node.getType() ||
                        NodeType.HEAT_COOL == node.getType()
                    ) {
                        heatingNodes.add(node);
                    }
                }
            }
        }
        return heatingNodes;
    }

    /**
     * Get the first root node, or a new empty root if there is none.
     *
     * @return root
     */
    public NodeGroup getRoot() {
        // The fallback root is created on every call and never stored in treeRoots.
        return treeRoots != null && treeRoots.size() >= 1 ? treeRoots.peek() : new NodeGroup("ScenarioTree");
    }

    /**
     * Init cache and tree.
     *
     * @param nodeList nodes for cache
     * @param reloadCache true to reload cache
     */
    void initTreeCreation(List<NodeGroup> nodeList, boolean reloadCache) {
        cacheGen(nodeList, reloadCache);
        treeRoots = new LinkedList<>();
        SparseArray<NodeGroup> parents = new SparseArray<>();
        // Sorts a copy so cache order is untouched: groups come before nodes, each by id, e.g.
        // group 5, node 2, group 1 becomes group 1, group 5, node 2.
        List<NodeGroup> nc = new ArrayList<>(cache);
        Collections.sort(nc, (l1, l2) -> {
            if (l1 instanceof Node && l2 instanceof Node || !(l1 instanceof Node) && !(l2 instanceof Node))
                return Integer.compare(l1.getId(), l2.getId());
            else
                return l1 instanceof Node ? 1 : -1;
        });
        for (NodeGroup n : nc) {
            // Fresh lists on every run, so calling this again does not duplicate children.
            n.setChildren(new LinkedList<>());
            if (n.isTreeRoot())
                treeRoots.add(n);
            if (!(n instanceof Node))
                parents.put(n.getId(), n);
        }
        for (NodeGroup n : nc) {
            if (n.getParent() != null)
                parents.get(n.getParent().getId()).getChildren().add(n);
        }
        for (NodeGroup n : nc) {
            // Set for every entry, even childless ones, so these lists are never null after a
            // build.
            n.setNoTempChildren(new LinkedList<>());
            n.setScenesChildren(new LinkedList<>());
            if (n.getChildren() != null && n.getChildren().size() > 0) {
                for (NodeGroup child : n.getChildren()) {
                    // The no-temperature list drops temperature and heating type nodes but always
                    // keeps child groups.
                    if (child instanceof Node && (NodeType.TEMPERATURE == ((Node) child).getType() || NodeType.HEATING == ((Node) child).getType() || NodeType.HEATING_COOLING == ((Node) child).getType() || NodeType.HEAT_COOL == ((Node) child).getType())) {
                        // Nothing
                    } else {
                        n.getNoTempChildren().add(child);
                    }
                    // The scenes list keeps child groups plus nodes of the listed switchable and
                    // heating types.
                    if (child instanceof Node && (NodeType.PLUG != ((Node) child).getType()
                            && NodeType.LIGHT != ((Node) child).getType()
                            && NodeType.DIMMER != ((Node) child).getType()
                            && NodeType.BLIND != ((Node) child).getType()
                            && NodeType.LOCKABLE_BLIND != ((Node) child).getType()
                            && NodeType.BATH_ROOM_REGULATION != ((Node) child).getType()
                            && NodeType.BATH_ROOM_ON_OFF != ((Node) child).getType()
                            && NodeType.HEATING != ((Node) child).getType()
                            && NodeType.HEATING_COOLING != ((Node) child).getType()
                            && NodeType.PULSE != ((Node) child).getType()
                            && NodeType.VENTILATION != ((Node) child).getType()
                    )) {
                        // Nothing
                    } else {
                        n.getScenesChildren().add(child);
                    }
                }
                // Only the no-temperature list is re-sorted by type group; the scenes list keeps
                // the id order from above.
                Collections.sort(n.getNoTempChildren(), NodeToolsComparator::compare);
            }
        }
    }

    /**
     * Reset cache and tree.
     */
    public void reset() {
        // Clears in place, so lists already handed out by getHeatingNodes become empty too.
        if (heatingNodes != null) {
            heatingNodes.clear();
            heatingNodes = null;
        }
        if (treeRoots != null) {
            treeRoots.clear();
        }
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Select node.
     *
     * @param id field to select node
     * @return node where id is same in getId
     */
    public Node select(int id) {
        // Groups with a matching id are skipped; returns the first matching node, or null when
        // none matches or no cache exists.
        if (cache != null) {
            for (NodeGroup ng : cache) {
                if (ng instanceof Node && ng.getId() == id) {
                    return (Node) ng;
                }
            }
        }
        return null;
    }

    List<NodeGroup> getCache() {
        return cache;
    }

    public void setHeatingNodes(List<Node> heatingNodes) {
        this.heatingNodes = heatingNodes;
    }
}
