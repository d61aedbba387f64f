package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleLiveEvent;
import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.repository.NodeGroupRepository;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.SceneIcons;
import ch.dalranex.esmartlive.model.listeners.ScenarioFullConfigDataListener;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import java.util.List;

/**
 * State of the scene editor, shared by the scene list menu and the scene tree of the hosting
 * activity: the configurable scenes, the selected one, the floors to build the tree from, the
 * panel and loading flags and the settings menu clicks. Edits are sent to the gateway as tablet
 * operations; the gateway answers with a new scene configuration.
 */
public final class ScenesConfigurationViewModel extends ViewModel {
    private final ScenesConfigRepository repository = ESmartLiveApplication.getScenesConfigRepository();
    private final MutableLiveData scenes;
    private final MutableLiveData selectedIndex = new MutableLiveData();
    private final MediatorLiveData selectedScene = new MediatorLiveData();
    private final LiveData floors;
    private final MutableLiveData loading = new MutableLiveData(false);
    private final MutableLiveData expanded = new MutableLiveData(true);
    /**
     * The settings menu's clicks, each handed on once: a view that observes later (the screen reopened) does not
     * get the last click again.
     */
    private final SingleLiveEvent events = new SingleLiveEvent();
    /**
     * Kept so that onCleared removes the object that was registered.
     */
    private final ScenarioFullConfigDataListener scenesChangedListener = this::refreshScenes;

    public ScenesConfigurationViewModel(NodeGroupRepository nodesRepository) {
        this.floors = nodesRepository.getChildGroups();
        this.scenes = new MutableLiveData(this.repository.getAllConfigurableScenes());
        this.selectedScene.addSource(this.scenes, value -> updateSelectedScene());
        this.selectedScene.addSource(this.selectedIndex, value -> updateSelectedScene());
        this.repository.setScenesFullConfigChangedListener(this.scenesChangedListener);
    }

    private void refreshScenes() {
        this.scenes.postValue(this.repository.getAllConfigurableScenes());
    }

    private void updateSelectedScene() {
        this.selectedScene.setValue(getCurrentScene());
    }

    /**
     * The scene at the selected index, or null while none is selected or the index lies outside
     * the list.
     */
    private Scene getCurrentScene() {
        List list = (List) this.scenes.getValue();
        Integer index = (Integer) this.selectedIndex.getValue();
        if (list == null || index == null || index < 0 || index >= list.size()) {
            return null;
        }
        return (Scene) list.get(index);
    }

    public LiveData getScenes() {
        return this.scenes;
    }

    public LiveData getSelectedIndex() {
        return this.selectedIndex;
    }

    public LiveData getSelectedScene() {
        return this.selectedScene;
    }

    /**
     * The floors of the structure, from which the scene tree is built.
     */
    public LiveData getFloors2() {
        return this.floors;
    }

    public LiveData isLoading() {
        return this.loading;
    }

    public void setLoading(boolean isLoading) {
        this.loading.setValue(isLoading);
    }

    public LiveData getExpanded() {
        return this.expanded;
    }

    public void toggleExpanded() {
        Boolean current = (Boolean) this.expanded.getValue();
        this.expanded.setValue(current == null || !current);
    }

    public LiveData getEvents() {
        return this.events;
    }

    public void selectMenuItem(SettingsMenu item) {
        this.events.setValue(item);
    }

    /**
     * Edits of the scene shown so far are sent before the selection moves.
     */
    public void selectScene(int index) {
        saveModifiedScene();
        this.selectedIndex.setValue(index);
    }

    public void requestFullConfig() {
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene, true);
    }

    /**
     * Sends every configurable scene marked modified to the gateway and clears its mark.
     */
    public void saveModifiedScene() {
        List list = (List) this.scenes.getValue();
        if (list == null) {
            return;
        }
        for (Object item : list) {
            Scene scene = (Scene) item;
            if (scene.getModified()) {
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.editScene,
                        ESmartLiveApplication.getScenesConfigParser().parseToJson(scene));
                scene.setModified(false);
            }
        }
    }

    public void renameScene(String name) {
        Scene scene = getCurrentScene();
        if (scene != null) {
            scene.setName(name);
            scene.setModified(true);
            saveModifiedScene();
            this.scenes.setValue(this.scenes.getValue());
        }
    }

    /**
     * Takes the picture number that the icon picker hands back.
     */
    public void setScenePic(int pictureNumber) {
        Scene scene = getCurrentScene();
        if (scene != null) {
            scene.setPic(String.valueOf(pictureNumber));
            scene.setModified(true);
            saveModifiedScene();
            this.scenes.setValue(this.scenes.getValue());
        }
    }

    /**
     * A new scene starts with the first icon of the picker.
     */
    public void createScene(String name) {
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.createScene, name,
                String.valueOf(SceneIcons.getPicNumberFromIndex(0)));
    }

    public void deleteScene() {
        Scene scene = getCurrentScene();
        if (scene != null) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.deleteScene, scene.getId());
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.repository.removeScenesFullConfigChangedListener(this.scenesChangedListener);
    }
}
