/*
 * Builds the expandable tree shown when a scene is edited, with floors at the top, rooms below
 * them, and one item per device in each room. buildFloorItems walks floors, addChildScenes walks
 * each floor's rooms, and addSceneItems looks up the scene's saved device entries in
 * ScenesConfigRepository and matches them to the room's devices by node id. A device with no saved
 * entry gets a new default entry from createSceneNode, and that entry is written back to the
 * repository, so building the tree can change the stored scene. The class also hands out the
 * binders that render each level and works out a swipe side from a grid position.
 */
package app.scene.item;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.res2.R;
import app.scenes.ui.SceneIconSelectionHolder;

import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeCapability;
import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.model.NodeType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneNode;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBathroomOnOff;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBathroomRegulation;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeBlind;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeDimmer;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeating;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeHeatingCooling;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeLight;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodePlug;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodePulse;
import ch.dalranex.esmartlive.model.scenes.api.SceneNodeVentilation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;
import ch.dalranex.esmartlive.newui.gui.Side;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import app.scene.tree.TreeNode;
import app.scene.tree.TreeNodeBinder;

public final class SceneTreeBuilder {

    private final ScenesConfigRepository scenesConfigRepository;

    /**
     * The Provider fields are raw types; getAllBinders casts each provided object to
     * TreeNodeBinder, so any provider that yields something else fails there with a
     * ClassCastException.
     */
    private final Provider floorGroupBinder;

    private final Provider roomGroupBinder;

    private final Provider blindsNodeBinder;

    private final Provider dimmerNodeBinder;

    private final Provider lightNodeBinder;

    private final Provider plugNodeBinder;

    private final Provider ventilationNodeBinder;

    private final Provider pulseNodeBinder;

    private final Provider heatingNodeBinder;

    private final Provider heatingCoolingNodeBinder;

    private final Provider bathroomOnOffNodeBinder;

    private final Provider bathroomRegulationNodeBinder;

    public SceneTreeBuilder(Provider floorSceneNodeGroupBinderProvider,
                            Provider roomSceneNodeGroupBinderProvider,
                            Provider blindsSceneNodeBinderProvider,
                            Provider dimmerSceneNodeBinderProvider,
                            Provider lightSceneNodeBinderProvider,
                            Provider plugSceneNodeBinderProvider,
                            Provider ventilationSceneNodeBinderProvider,
                            Provider pulseSceneNodeBinderProvider,
                            Provider heatingSceneNodeBinderProvider,
                            Provider heatingCoolingSceneNodeBinderProvider,
                            Provider bathroomOnOffSceneNodeBinderProvider,
                            Provider bathroomRegulationSceneNodeBinderProvider,
                            ScenesConfigRepository scenesConfigRepository) {
        this.floorGroupBinder = floorSceneNodeGroupBinderProvider;
        this.roomGroupBinder = roomSceneNodeGroupBinderProvider;
        this.blindsNodeBinder = blindsSceneNodeBinderProvider;
        this.dimmerNodeBinder = dimmerSceneNodeBinderProvider;
        this.lightNodeBinder = lightSceneNodeBinderProvider;
        this.plugNodeBinder = plugSceneNodeBinderProvider;
        this.ventilationNodeBinder = ventilationSceneNodeBinderProvider;
        this.pulseNodeBinder = pulseSceneNodeBinderProvider;
        this.heatingNodeBinder = heatingSceneNodeBinderProvider;
        this.heatingCoolingNodeBinder = heatingCoolingSceneNodeBinderProvider;
        this.bathroomOnOffNodeBinder = bathroomOnOffSceneNodeBinderProvider;
        this.bathroomRegulationNodeBinder = bathroomRegulationSceneNodeBinderProvider;
        this.scenesConfigRepository = scenesConfigRepository;
    }

    /**
     * Appends one expanded child under sceneNode for each plain device in the group, reusing the
     * scene's stored entry when there is one and otherwise creating and storing a default entry. A
     * negative sceneNumber or an unknown scene position adds nothing.
     */
    private void addSceneItems(NodeGroup group, int sceneNumber, TreeNode sceneNode) {
        if (sceneNumber < 0) {
            return;
        }
        Scene scene = this.scenesConfigRepository.getSceneConfigurableAtPosition(sceneNumber);
        if (scene != null) {
            // The lookup uses the scene's own number rather than the position it was fetched by;
            // the position and the number may differ.
            List sceneNodes = this.scenesConfigRepository.getSceneNodes(scene.getNum());
            Map sceneNodeMap;
            if (sceneNodes != null) {
                // Scene nodes that are attached to a node, keyed by that node's id
                ArrayList attachedSceneNodes = new ArrayList();
                Iterator sceneNodeIterator = sceneNodes.iterator();

                while (sceneNodeIterator.hasNext()) {
                    SceneNode candidate = (SceneNode) sceneNodeIterator.next();
                    if (candidate.getNode() != null) {
                        attachedSceneNodes.add(candidate);
                    }
                }

                // The size is Kotlin's usual map sizing, which leaves room so the map need not
                // grow. For example, 3 attached entries give a capacity of 3 / 0.75 + 1 = 5, which
                // is then raised to the floor of 16.
                Map nodesById = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(attachedSceneNodes, 10)), 16));
                Iterator attachedIterator = attachedSceneNodes.iterator();

                while (attachedIterator.hasNext()) {
                    SceneNode attached = (SceneNode) attachedIterator.next();
                    NodeGroup attachedNode = attached.getNode();
                    // If two entries share a node id, the later one overwrites the earlier, so at
                    // most one entry per device is reused.
                    nodesById.put(attachedNode.getId(), attached);
                }

                sceneNodeMap = nodesById;
            } else {
                // With no stored entries, every device in the room falls through to the branch
                // that creates a new entry.
                sceneNodeMap = MapsKt.emptyMap();
            }

            Iterator childIterator = group.getChildrenList(NodeGroup.ChildrenType.scenes).iterator();

            while (childIterator.hasNext()) {
                NodeGroup node = (NodeGroup) childIterator.next();
                // Only Node instances that are not NodeCapability count as devices here; any other
                // kind of child is skipped without a tree item or a repository change.
                if ((node instanceof Node) && !(node instanceof NodeCapability)) {
                    SceneNode existingSceneNode = (SceneNode) sceneNodeMap.get(((Node) node).getId());
                    SceneNodeItem sceneItem;
                    TreeNode itemNode;
                    if (existingSceneNode != null) {
                        sceneItem = this.toSceneItem(existingSceneNode);
                        if (sceneItem != null) {
                            itemNode = new TreeNode(sceneItem);
                            itemNode.getExpansion().expand();
                            sceneNode.addChild(itemNode);
                        }
                    } else {
                        // A null result means the device has no type or a type with no scene form,
                        // so the device gets no item and nothing is stored.
                        SceneNode newSceneNode = this.createSceneNode(scene, (Node) node);
                        if (newSceneNode != null) {
                            // The entry is stored before it is converted, so it stays in the scene
                            // even when toSceneItem yields no item for it.
                            this.scenesConfigRepository.addSceneNode(scene.getNum(), newSceneNode);
                            sceneItem = this.toSceneItem(newSceneNode);
                            if (sceneItem != null) {
                                itemNode = new TreeNode(sceneItem);
                                itemNode.getExpansion().expand();
                                sceneNode.addChild(itemNode);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds each child of the floor as an expanded room row, fills that row with the room's device
     * items, and only then attaches it under the floor node. addSceneItems reloads the scene from
     * the repository once per room.
     */
    private void addChildScenes(NodeGroup group, int sceneNumber, TreeNode node) {
        Iterator roomIterator = group.getChildrenList(NodeGroup.ChildrenType.scenes).iterator();

        while (roomIterator.hasNext()) {
            NodeGroup room = (NodeGroup) roomIterator.next();
            RoomItem newItem = new RoomItem(room);
            TreeNode newNode = new TreeNode(newItem);
            newNode.getExpansion().expand();
            this.addSceneItems(room, sceneNumber, newNode);
            node.addChild(newNode);
        }
    }

    /**
     * Picks the item class that matches the entry's concrete type; the first instanceof test that
     * matches wins. Any other SceneNode subtype gives null, and callers then add no child.
     */
    private SceneNodeItem toSceneItem(SceneNode sceneNode) {
        return sceneNode instanceof SceneNodeBlind ? new SceneItemTypeK1(sceneNode) :
                (sceneNode instanceof SceneNodeBathroomOnOff ? new SceneItemTypeI1(sceneNode) :
                        (sceneNode instanceof SceneNodeBathroomRegulation ? new SceneItemTypeJ1(sceneNode) :
                                (sceneNode instanceof SceneNodeHeating ? new SceneItemTypeO1(sceneNode) :
                                        (sceneNode instanceof SceneNodeHeatingCooling ? new SceneItemTypeN1(sceneNode) :
                                                (sceneNode instanceof SceneNodeDimmer ? new SceneItemTypeL1(sceneNode) :
                                                        (sceneNode instanceof SceneNodeLight ? new SceneItemTypeP1(sceneNode) :
                                                                (sceneNode instanceof SceneNodePlug ? new SceneItemTypeQ1(sceneNode) :
                                                                        (sceneNode instanceof SceneNodeVentilation ? new SceneItemTypeT1(sceneNode) :
                                                                                (sceneNode instanceof SceneNodePulse ? new SceneItemTypeR1(sceneNode) : (SceneNodeItem) null)))))))));
    }

    /**
     * Builds a new, unconfigured scene entry for a device from its type. Every entry starts with
     * false as its third argument, and each type has its own fixed defaults. Blind and lockable
     * blind share one form.
     */
    private SceneNode createSceneNode(Scene scene, Node node) {
        NodeType type = node.getType();
        if (type == null) {
            return null;
        } else {
            SceneNode newSceneNode;
            switch (type) {
                case BATH_ROOM_ON_OFF:
                    newSceneNode = (SceneNode) (new SceneNodeBathroomOnOff(scene, node, false, false));
                    break;
                case BATH_ROOM_REGULATION:
                    newSceneNode = (SceneNode) (new SceneNodeBathroomRegulation(scene, node, false, 20.0));
                    break;
                case HEATING_COOLING:
                    newSceneNode = (SceneNode) (new SceneNodeHeatingCooling(scene, node, false, 20.0));
                    break;
                case HEATING:
                    newSceneNode = (SceneNode) (new SceneNodeHeating(scene, node, false, 20.0));
                    break;
                case LIGHT:
                    newSceneNode = (SceneNode) (new SceneNodeLight(scene, node, false, false));
                    break;
                case DIMMER:
                    newSceneNode = (SceneNode) (new SceneNodeDimmer(scene, node, false, 0));
                    break;
                case PLUG:
                    newSceneNode = (SceneNode) (new SceneNodePlug(scene, node, false, false));
                    break;
                case VENTILATION:
                    // The last argument is Boolean.FALSE only for a device that reports hasAuto();
                    // for other devices it is left null.
                    newSceneNode = (SceneNode) (new SceneNodeVentilation(scene, node, false, 0, node.hasAuto() ? Boolean.FALSE : null));
                    break;
                case PULSE:
                    newSceneNode = (SceneNode) (new SceneNodePulse(scene, node, false, 0, 8, null));
                    break;
                case BLIND:
                case LOCKABLE_BLIND:
                    // The last argument starts at 0 only for a blind that reports
                    // hasOrientation(); for other blinds it is null.
                    newSceneNode = (SceneNode) (new SceneNodeBlind(scene, node, false, 0, node.hasOrientation() ? Integer.valueOf(0) : null));
                    break;
                default:
                    newSceneNode = null;
            }

            return newSceneNode;
        }
    }

    /**
     * Returns one expanded FloorItem node per floor, in list order, each holding its rooms and
     * their device items. A negative sceneNodeNumber returns an empty list at once, before the
     * repository is touched.
     */
    public final List buildFloorItems(int sceneNodeNumber, ArrayList floorsList) {
        if (sceneNodeNumber < 0) {
            return CollectionsKt.emptyList();
        } else {
            List tree = (List) (new ArrayList(floorsList.size()));
            Iterator floorIterator = floorsList.iterator();

            while (floorIterator.hasNext()) {
                NodeGroup it = (NodeGroup) floorIterator.next();
                FloorItem newItem = new FloorItem(it);
                TreeNode newNode = new TreeNode(newItem);
                newNode.getExpansion().expand();
                this.addChildScenes(it, sceneNodeNumber, newNode);
                tree.add(newNode);
            }

            // The result is a mutable copy of the list built here.
            return CollectionsKt.toMutableList(tree);
        }
    }

    /**
     * Returns twelve binders in a fixed order: floor and room groups first, then one binder per
     * device type. get() is called on every provider on each call.
     */
    public final List getAllBinders() {
        return CollectionsKt.listOf(new TreeNodeBinder[]{(TreeNodeBinder) this.floorGroupBinder.get(), (TreeNodeBinder) this.roomGroupBinder.get(), (TreeNodeBinder) this.blindsNodeBinder.get(), (TreeNodeBinder) this.dimmerNodeBinder.get(), (TreeNodeBinder) this.lightNodeBinder.get(), (TreeNodeBinder) this.plugNodeBinder.get(), (TreeNodeBinder) this.ventilationNodeBinder.get(), (TreeNodeBinder) this.pulseNodeBinder.get(), (TreeNodeBinder) this.heatingNodeBinder.get(), (TreeNodeBinder) this.heatingCoolingNodeBinder.get(), (TreeNodeBinder) this.bathroomOnOffNodeBinder.get(), (TreeNodeBinder) this.bathroomRegulationNodeBinder.get()});
    }

    public final Side getSwipeDirection(Context context, SceneIconSelectionHolder adapter, int position) {
        // Only a two-column layout alternates the side by column
        int columns = context.getResources().getInteger(R.StringResIds.grid_column_count);
        // With 2 columns, a position whose span index is 0 (the left column) swipes RIGHT and any
        // other index swipes LEFT. With any other column count, every position swipes RIGHT.
        return columns != 2 ? Side.RIGHT : (this.isFirstSpanPosition(position, adapter) ? Side.RIGHT : Side.LEFT);
    }

    /**
     * Asks the adapter's GridLayoutManager for the position's span index within its current span
     * count. For example, with 2 spans and single-span items, position 3 has index 1 and returns
     * false.
     */
    public final boolean isFirstSpanPosition(int position, SceneIconSelectionHolder adapter) {
        GridLayoutManager layoutManager = adapter.getGridLayoutManager();
        return layoutManager.getSpanSizeLookup().getSpanIndex(position, layoutManager.getSpanCount()) == 0;
    }

}
