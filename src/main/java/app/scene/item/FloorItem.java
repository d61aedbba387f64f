package app.scene.item;

import app.adapter.AdapterItem;

import ch.dalranex.esmartlive.model.NodeGroup;

import app.res2.IdResIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter row wrapping a floor NodeGroup. The reference is stored as given and never replaced, and
 * its view type is the floor group layout.
 */
public final class FloorItem implements AdapterItem {
    private final NodeGroup floorNodeGroup;
    public FloorItem(NodeGroup floorNodeGroup){
        Intrinsics.checkNotNullParameter(floorNodeGroup, "floorNodeGroup");
        this.floorNodeGroup = floorNodeGroup;
    }
    @Override
    public int getViewType() {
        return IdResIds.item_scene_node_floor_group;
    }

    public final NodeGroup getFloorNodeGroup() {
        return floorNodeGroup;
    }
}
