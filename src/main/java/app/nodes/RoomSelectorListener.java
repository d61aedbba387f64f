package app.nodes;

import ch.dalranex.esmartlive.newui.ui.individualcommands.RoomSelectorFragment;

/**
 * Single-method hook that receives a RoomSelectorFragment to bind.
 */
public interface RoomSelectorListener {
    void bindRoomSelector(RoomSelectorFragment fragment);
}
