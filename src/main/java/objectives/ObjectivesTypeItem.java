package objectives;

import ch.dalranex.esmartlive.newui.gui.EnergyFilter;

/**
 * The objective type that is selected; its id is the energy filter of the type list.
 */
public class ObjectivesTypeItem {
    private final EnergyFilter id;

    public ObjectivesTypeItem(EnergyFilter id) {
        this.id = id;
    }

    public EnergyFilter getId() {
        return id;
    }
}
