package app.nodes;

import ch.dalranex.esmartlive.newui.ui.individualcommands.FloorSelectorFragment;

/**
 * Single-method hook that receives a FloorSelectorFragment to bind.
 */
public interface FloorSelectorBinder {
    void bindFloorSelector(FloorSelectorFragment fragment);
}
