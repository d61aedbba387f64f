/*
 * Publishes the root node of the application's tablet structure. On becoming active it registers
 * as the structure's listener. It sets the root at once if the structure's timestamp is nonzero
 * and equals the one recorded here. Otherwise it sends a structure request through the
 * application's connection helper. onStructureChanged then sets the root.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

import app.protocol.MessageType;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.StructureListener;

public class StructureLiveData extends LiveData implements StructureListener {

    /**
     * Set only by updateTimestamp, which runs in the constructor and is open to subclasses.
     */
    private long structureTimestamp;

    public StructureLiveData() {
        updateTimestamp();
    }

    private void postRoot() {
        // setValue must run on the main thread, so onStructureChanged must be called there too.
        setValue(ESmartLiveApplication.getNodeTools().getRoot());
    }

    @Override
    protected void onActive() {
        ESmartLiveApplication.getTabletStructure().setListener(this);

        // A timestamp of 0 never counts as current. Example: recorded 0 and structure 0 still
        // sends a request.
        if (ESmartLiveApplication.getTabletStructure().getStructureTimestamp() != 0 && structureTimestamp == ESmartLiveApplication.getTabletStructure().getStructureTimestamp()) {
            postRoot();
        } else {
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
        }
    }

    @Override
    protected void onInactive() {
        ESmartLiveApplication.getTabletStructure().removeListener(this);
    }

    @Override
    public void onStructureChanged() {
        postRoot();
    }

    protected void updateTimestamp() {
        structureTimestamp = ESmartLiveApplication.getTabletStructure().getStructureTimestamp();
    }
}
