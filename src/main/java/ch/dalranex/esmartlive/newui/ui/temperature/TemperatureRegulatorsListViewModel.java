/*
 * Supplies the temperature nodes taken from the application's tablet structure to observers
 * through LiveData. On creation it records the current structure timestamp and registers as the
 * structure listener. In demo mode it publishes the node list at once. Otherwise it publishes only
 * when a structure exists and is unchanged since creation, and else requests the structure over
 * the connection helper. Every later structure change republishes the list, and onCleared
 * unregisters the listener.
 */
package ch.dalranex.esmartlive.newui.ui.temperature;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.StructureListener;

import java.util.ArrayList;

import app.protocol.MessageType;

import viewmodel.DeviceViewModel;

public class TemperatureRegulatorsListViewModel extends DeviceViewModel implements StructureListener {

    private MutableLiveData nodesLiveData;
    /**
     * loadNodes compares this creation-time value with the current timestamp.
     */
    private long structureTimestamp;

    public TemperatureRegulatorsListViewModel() {
        super();
        nodesLiveData = new MutableLiveData();
        //Remember the timestamp of the structure known at creation
        structureTimestamp = ESmartLiveApplication.getTabletStructure().getStructureTimestamp();

        //After we register to the StructureListener, onStructureChanged will be called when the structure changes
        ESmartLiveApplication.getTabletStructure().setListener(this);

        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            loadNodes();
        } else {
            loadDemoNodes();
        }
    }

    private void loadDemoNodes() {
        publishNodes( (ArrayList) ESmartLiveApplication.getNodeTools().getAllTemperatureNodes());
    }

    private void loadNodes() {
        if ((ESmartLiveApplication.getTabletStructure().getStructureTimestamp() != 0) &&
                (structureTimestamp == ESmartLiveApplication.getTabletStructure().getStructureTimestamp())) {

            publishNodes((ArrayList) ESmartLiveApplication.getNodeTools().getAllTemperatureNodes());

        } else {
            //No structure yet or it changed meanwhile: request the structure again
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
        }
    }

    /**
     * Uses setValue, so it must run on the main thread, and that includes calls from
     * onStructureChanged.
     */
    private void publishNodes(ArrayList list) {
        setLoading(false);
        nodesLiveData.setValue(list);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ESmartLiveApplication.getTabletStructure().removeListener(this);
    }

    public LiveData getNodes() {
        return nodesLiveData;
    }

    @Override
    public void onStructureChanged() {
        publishNodes( (ArrayList) ESmartLiveApplication.getNodeTools().getAllTemperatureNodes());
    }
}
