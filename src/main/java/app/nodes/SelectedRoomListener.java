package app.nodes;

import ch.dalranex.esmartlive.newui.ui.individualcommands.SelectedRoomFragment;

/**
 * Single-method hook that receives a SelectedRoomFragment to bind.
 */
public interface SelectedRoomListener {
    void bindSelectedRoom(SelectedRoomFragment fragment);
}
