/*
 * Holds the scene list for the scenes screen. In demo mode refresh builds the list at once;
 * otherwise it reuses the repository's scenes when they are current or sends a scene request
 * through the XMPP helper. The view model is the repository's change listener for its lifetime,
 * and each change rebuilds the list. scenesData carries every item, including the presence
 * simulator entry, while visibleScenes maps it to plain Scene objects.
 */
package ch.dalranex.esmartlive.newui.ui.scene;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.newui.model.scenes.SceneItem;
import ch.dalranex.esmartlive.newui.model.scenes.SceneItemType;

import java.util.ArrayList;
import java.util.List;

import app.protocol.MessageType;

import viewmodel.DeviceViewModel;

public class AllScenesListViewModel extends DeviceViewModel implements ScenarioDataListener {

    private MutableLiveData<List<SceneItem>> scenesData = new MutableLiveData<>();
    public LiveData visibleScenes;
    /**
     * Captured once at construction; loadScenes compares it with the repository's current
     * timestamp.
     */
    private long scenesTimestamp;

    public AllScenesListViewModel() {
        // The map runs again each time scenesData gets a new value while visibleScenes is
        // observed.
        visibleScenes = Transformations.map(scenesData, scenes -> {
            return filterScenes((List<SceneItem>) scenes);
        });

        scenesTimestamp = ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp();

        // Unregistered in onCleared(), so the repository does not keep calling this view model.
        ESmartLiveApplication.getScenesConfigRepository().setScenesChangedListener(this);
    }

    private List<Scene> filterScenes(List<SceneItem> items) {
        List<Scene> listScenes = new ArrayList<>();
        for (SceneItem item : items) {
            // Keeps only SCENE items that hold a scene; for example [presence simulator, A, B]
            // becomes [A, B].
            if (item.getSceneItemType() == SceneItemType.SCENE) {
                Scene scene = item.getScene();
                if (scene != null) {
                    listScenes.add(scene);
                }
            }
        }
        return listScenes;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ESmartLiveApplication.getScenesConfigRepository().removeScenesChangedListener(this);
    }

    public LiveData<List<SceneItem>> getScenes() {
        return scenesData;
    }

    public void refresh() {
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            loadScenes();
        } else {
            publishSceneItems();
        }
    }

    private List<SceneItem> buildSceneItems() {
        List<SceneItem> items = new ArrayList<>();

        for (Scene scene : ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes()) {
            SceneItem sceneItem = new SceneItem(SceneItemType.SCENE, scene);
            items.add(sceneItem);
        }

        if (TabletConfig.isPresenceSimulatorVisible()) {
            boolean presenceSimulatorEnabled = ESmartLiveApplication.getPresenceSimulatorMode().isOn();
            // When the simulator is on, its entry goes first, otherwise last. With scenes A and B,
            // on gives [simulator, A, B] and off gives [A, B, simulator].
            if (presenceSimulatorEnabled) {
                items.add(0, new SceneItem(SceneItemType.PRESENCE_SIMULATOR, null));
            } else {
                items.add(new SceneItem(SceneItemType.PRESENCE_SIMULATOR, null));
            }
        }

        return items;
    }

    // Uses the cached scenes when the structure is loaded and the scenes are unchanged, else requests them
    private void loadScenes() {
        // A structure timestamp of zero is treated as not loaded, so the scenes are requested.
        if (ESmartLiveApplication.getTabletStructure().getStructureTimestamp() != 0 &&
                scenesTimestamp == ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp()) {
            postSceneItems(buildSceneItems());
        } else {
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
        }
    }

    private void postSceneItems(List<SceneItem> items) {
        setLoading(false);
        // setValue must run on the main thread, so every path into postSceneItems must be called
        // there.
        scenesData.setValue(items);
    }

    private void publishSceneItems() {
        postSceneItems(buildSceneItems());
    }

    @Override
    public void onScenesChanged() {
        postSceneItems(buildSceneItems());
    }
}
