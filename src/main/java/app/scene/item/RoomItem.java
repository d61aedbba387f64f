/*
 * Adapter row that holds one room NodeGroup, checked non-null at construction and never replaced,
 * and reports IdResIds.ROOM_ITEM as its view type to the adapter.
 */
package app.scene.item;

import app.adapter.AdapterItem;

import ch.dalranex.esmartlive.model.NodeGroup;

import app.res2.IdResIds;

import kotlin.jvm.internal.Intrinsics;

public final class RoomItem implements AdapterItem {
    private final NodeGroup roomNodeGroup;
    public RoomItem(NodeGroup roomNodeGroup){
        Intrinsics.checkNotNullParameter(roomNodeGroup, "roomNodeGroup");
        this.roomNodeGroup = roomNodeGroup;
    }
    @Override
    public int getViewType() {
        return IdResIds.ROOM_ITEM;
    }

    public final NodeGroup getRoomNodeGroup() {
        return roomNodeGroup;
    }
}
