/*
 * Keeps the scene configuration in memory, keyed by scene number: one map holds the scenes
 * themselves and six more hold per-scene lists of nodes, automations, delayed entries, power
 * productions, temperature sensors and weather stations. Add methods create a list the first time
 * a scene number is used and append after that. The list getters return a new list, or null when
 * nothing was ever added for that number. Adding data never notifies anyone; callers must call
 * fireScenesChanged or fireScenesFullConfigChanged themselves once their updates are done. Besides
 * the data, the repository holds a full-config flag, a selected scene number and a timestamp,
 * which reset clears together with the data.
 */
package ch.dalranex.esmartlive.model.scenes;

import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.listeners.ScenarioFullConfigDataListener;
import ch.dalranex.esmartlive.model.scenes.api.AccessType;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.scenes.api.SceneAutomation;
import ch.dalranex.esmartlive.model.scenes.api.SceneDelayed;
import ch.dalranex.esmartlive.model.scenes.api.SceneNode;
import ch.dalranex.esmartlive.model.scenes.api.ScenePowerProduction;
import ch.dalranex.esmartlive.model.scenes.api.SceneTempSensor;
import ch.dalranex.esmartlive.model.scenes.api.SceneWeatherStation;
import ch.dalranex.esmartlive.model.scenes.api.ScenesConfigRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

public final class ScenesConfigRepositoryImpl implements ScenesConfigRepository {

    /**
     * Receivers of fireScenesChanged, in registration order; duplicates are allowed and each copy
     * is notified.
     */
    private final List<ScenarioDataListener> scenesListenerList;

    /**
     * Receivers of fireScenesFullConfigChanged, kept apart from the plain scene listeners so each
     * group is told only about its own event.
     */
    private final List<ScenarioFullConfigDataListener> scenesFullConfigListenerList;

    /**
     * Keyed by Scene.getNum(); a second scene with the same number replaces the first.
     */
    private final Map<Integer, Scene> scenes;

    /**
     * A key exists only after the first add for that scene number, which is why getSceneNodes
     * returns null rather than an empty list for scenes never filled.
     */
    private final Map<Integer, List<SceneNode>> sceneNodes;

    private final Map<Integer, List<SceneAutomation>> sceneAutomations;

    private final Map<Integer, List<SceneDelayed>> sceneDelayeds;

    private final Map<Integer, List<ScenePowerProduction>> scenePowerProductions;

    private final Map<Integer, List<SceneTempSensor>> sceneTempSensors;

    private final Map<Integer, List<SceneWeatherStation>> sceneWeatherStations;

    /**
     * Set only through setFullConfig; both reset and resetScenes put it back to false.
     */
    private boolean isFullConfig;

    /**
     * -1 means no scene is selected; the constructor and reset both use that value.
     */
    private int selectedScene;

    /**
     * Starts at 0 and returns to 0 on reset, but resetScenes leaves it as it was.
     */
    private long scenesTimestamp;

    @Inject
    public ScenesConfigRepositoryImpl() {
        super();
        this.scenesListenerList = new ArrayList<>();
        this.scenesFullConfigListenerList = new ArrayList<>();
        this.scenes = new HashMap<>();
        this.sceneNodes = new HashMap<>();
        this.sceneAutomations = new HashMap<>();
        this.sceneDelayeds = new HashMap<>();
        this.scenePowerProductions = new HashMap<>();
        this.sceneTempSensors = new HashMap<>();
        this.sceneWeatherStations = new HashMap<>();
        // The other scalar fields keep their Java defaults: isFullConfig false and scenesTimestamp
        // 0.
        this.selectedScene = -1;
    }

    /**
     * Get-or-create then append, with no duplicate check: adding the same automation twice makes
     * it appear twice in getAutomations.
     */
    @Override
    public void addAutomation(int sceneNum, SceneAutomation sceneAutomation) {
        List<SceneAutomation> list = this.sceneAutomations.get(sceneNum);
        if (list != null) {
            list.add(sceneAutomation);
        } else {
            List<SceneAutomation> newList = new ArrayList<>();
            newList.add(sceneAutomation);
            this.sceneAutomations.put(sceneNum, newList);
        }
    }

    /**
     * The elements are copied into a list the repository owns, so later changes to the caller's
     * list are not seen here. An empty argument still creates the key, and getAutomations then
     * returns an empty list instead of null. A null list throws NullPointerException from addAll.
     */
    @Override
    public void addAutomations(int sceneNum, List<SceneAutomation> sceneAutomations) {
        List<SceneAutomation> list = this.sceneAutomations.get(sceneNum);
        if (list != null) {
            list.addAll(sceneAutomations);
        } else {
            List<SceneAutomation> newList = new ArrayList<>();
            newList.addAll(sceneAutomations);
            this.sceneAutomations.put(sceneNum, newList);
        }
    }

    /**
     * Same append rule as addAutomation, stored under scenePowerProductions.
     */
    @Override
    public void addPowerProduction(int sceneNum, ScenePowerProduction scenePowerProduction) {
        List<ScenePowerProduction> list = this.scenePowerProductions.get(sceneNum);
        if (list != null) {
            list.add(scenePowerProduction);
        } else {
            List<ScenePowerProduction> newList = new ArrayList<>();
            newList.add(scenePowerProduction);
            this.scenePowerProductions.put(sceneNum, newList);
        }
    }

    @Override
    public void addPowerProductions(int sceneNum, List<ScenePowerProduction> scenePowerProductions) {
        List<ScenePowerProduction> list = this.scenePowerProductions.get(sceneNum);
        if (list != null) {
            list.addAll(scenePowerProductions);
        } else {
            List<ScenePowerProduction> newList = new ArrayList<>();
            newList.addAll(scenePowerProductions);
            this.scenePowerProductions.put(sceneNum, newList);
        }
    }

    /**
     * Touches only the scenes map, not the per-scene lists, so child data added earlier under the
     * same number stays in place. A null scene fails at getNum.
     */
    @Override
    public void addScene(Scene scene) {
        this.scenes.put(scene.getNum(), scene);
    }

    @Override
    public void addSceneDelayed(int sceneNum, SceneDelayed sceneDelayed) {
        List<SceneDelayed> list = this.sceneDelayeds.get(sceneNum);
        if (list != null) {
            list.add(sceneDelayed);
        } else {
            List<SceneDelayed> newList = new ArrayList<>();
            newList.add(sceneDelayed);
            this.sceneDelayeds.put(sceneNum, newList);
        }
    }

    @Override
    public void addSceneDelayeds(int sceneNum, List<SceneDelayed> sceneDelayeds) {
        List<SceneDelayed> list = this.sceneDelayeds.get(sceneNum);
        if (list != null) {
            list.addAll(sceneDelayeds);
        } else {
            List<SceneDelayed> newList = new ArrayList<>();
            newList.addAll(sceneDelayeds);
            this.sceneDelayeds.put(sceneNum, newList);
        }
    }

    @Override
    public void addSceneNode(int sceneNum, SceneNode sceneNode) {
        List<SceneNode> list = this.sceneNodes.get(sceneNum);
        if (list != null) {
            list.add(sceneNode);
        } else {
            List<SceneNode> newList = new ArrayList<>();
            newList.add(sceneNode);
            this.sceneNodes.put(sceneNum, newList);
        }
    }

    /**
     * The wildcard accepts a list of any SceneNode subtype; its elements are stored and later
     * returned as plain SceneNode.
     */
    @Override
    public void addSceneNodes(int sceneNum, List<? extends SceneNode> sceneNodes) {
        List<SceneNode> list = this.sceneNodes.get(sceneNum);
        if (list != null) {
            list.addAll(sceneNodes);
        } else {
            List<SceneNode> newList = new ArrayList<>();
            newList.addAll(sceneNodes);
            this.sceneNodes.put(sceneNum, newList);
        }
    }

    @Override
    public void addTempSensor(int sceneNum, SceneTempSensor sceneTempSensor) {
        List<SceneTempSensor> list = this.sceneTempSensors.get(sceneNum);
        if (list != null) {
            list.add(sceneTempSensor);
        } else {
            List<SceneTempSensor> newList = new ArrayList<>();
            newList.add(sceneTempSensor);
            this.sceneTempSensors.put(sceneNum, newList);
        }
    }

    @Override
    public void addTempSensors(int sceneNum, List<SceneTempSensor> sceneTempSensors) {
        List<SceneTempSensor> list = this.sceneTempSensors.get(sceneNum);
        if (list != null) {
            list.addAll(sceneTempSensors);
        } else {
            List<SceneTempSensor> newList = new ArrayList<>();
            newList.addAll(sceneTempSensors);
            this.sceneTempSensors.put(sceneNum, newList);
        }
    }

    @Override
    public void addWeatherStation(int sceneNum, SceneWeatherStation sceneWeatherStation) {
        List<SceneWeatherStation> list = this.sceneWeatherStations.get(sceneNum);
        if (list != null) {
            list.add(sceneWeatherStation);
        } else {
            List<SceneWeatherStation> newList = new ArrayList<>();
            newList.add(sceneWeatherStation);
            this.sceneWeatherStations.put(sceneNum, newList);
        }
    }

    @Override
    public void addWeatherStations(int sceneNum, List<SceneWeatherStation> sceneWeatherStations) {
        List<SceneWeatherStation> list = this.sceneWeatherStations.get(sceneNum);
        if (list != null) {
            list.addAll(sceneWeatherStations);
        } else {
            List<SceneWeatherStation> newList = new ArrayList<>();
            newList.addAll(sceneWeatherStations);
            this.sceneWeatherStations.put(sceneNum, newList);
        }
    }

    /**
     * Listeners run one after another on the caller's thread, in registration order. A listener
     * added during the loop is not called until the next fire, and an exception thrown by one
     * listener stops the rest.
     */
    @Override
    public void fireScenesChanged() {
        // Iterate over a copy so listeners may unregister while being notified
        Iterator<ScenarioDataListener> iterator =
                ((List<ScenarioDataListener>) CollectionsKt.toMutableList(this.scenesListenerList)).iterator();

        while (iterator.hasNext()) {
            ScenarioDataListener listener = iterator.next();
            listener.onScenesChanged();
        }
    }

    /**
     * Uses the same copy-then-iterate approach as fireScenesChanged, so a full-config listener may
     * unregister itself from inside onScenesChanged.
     */
    @Override
    public void fireScenesFullConfigChanged() {
        Iterator<ScenarioFullConfigDataListener> iterator =
                ((List<ScenarioFullConfigDataListener>) CollectionsKt.toMutableList(this.scenesFullConfigListenerList)).iterator();

        while (iterator.hasNext()) {
            ScenarioFullConfigDataListener listener = iterator.next();
            listener.onScenesChanged();
        }
    }

    /**
     * Keeps scenes whose access type is Normal or EditableButNotRemovable; a null access type
     * matches neither and is dropped. Candidates are collected in HashMap iteration order before
     * CollectionsKt.toMutableList is applied.
     */
    @Override
    public List<Scene> getAllConfigurableScenes() {
        List<Scene> filtered = new ArrayList<>();

        for (Scene scene : this.scenes.values()) {
            if (Objects.equals(scene.getAccessType(), AccessType.Normal.INSTANCE)
                    || Objects.equals(scene.getAccessType(), AccessType.EditableButNotRemovable.INSTANCE)) {
                filtered.add(scene);
            }
        }
        return (List<Scene>) CollectionsKt.toMutableList(filtered);
    }

    /**
     * Keeps every scene with a non-null access type other than NotVisible. Normal and
     * EditableButNotRemovable are kept, while NotVisible and null are dropped. The order of the
     * result follows the HashMap iteration order.
     */
    @Override
    public List<Scene> getAllVisibleScenes() {
        List<Scene> filtered = new ArrayList<>();

        for (Scene scene : this.scenes.values()) {
            if (scene.getAccessType() != null && !Objects.equals(scene.getAccessType(), AccessType.NotVisible.INSTANCE)) {
                filtered.add(scene);
            }
        }
        return (List<Scene>) CollectionsKt.toMutableList(filtered);
    }

    /**
     * The result is a new list, so adding to or removing from it does not change the stored list;
     * the SceneAutomation objects inside are shared, not copied.
     */
    @Override
    public List<SceneAutomation> getAutomations(int sceneNum) {
        List<SceneAutomation> list = this.sceneAutomations.get(sceneNum);
        return (list != null) ? (List<SceneAutomation>) CollectionsKt.toMutableList(list) : null;
    }

    @Override
    public List<ScenePowerProduction> getPowerProductions(int sceneNum) {
        List<ScenePowerProduction> list = this.scenePowerProductions.get(sceneNum);
        return (list != null) ? (List<ScenePowerProduction>) CollectionsKt.toMutableList(list) : null;
    }

    /**
     * Returns null when no scene with that number has been added, or after a reset.
     */
    @Override
    public Scene getScene(int sceneNum) {
        return this.scenes.get(sceneNum);
    }

    /**
     * Rebuilds the filtered list on every call, so each lookup walks all scenes. The positions
     * match getAllConfigurableScenes only while the scenes map is unchanged between the two calls.
     */
    @Override
    public Scene getSceneConfigurableAtPosition(int position) {
        List<Scene> filtered = new ArrayList<>();

        for (Scene scene : this.scenes.values()) {
            if (Objects.equals(scene.getAccessType(), AccessType.Normal.INSTANCE)
                    || Objects.equals(scene.getAccessType(), AccessType.EditableButNotRemovable.INSTANCE)) {
                filtered.add(scene);
            }
        }

        List<Scene> list = (List<Scene>) CollectionsKt.toMutableList(filtered);

        Scene scene = null;
        // With three configurable scenes, position 2 returns the third and position 3 returns
        // null. A negative position passes this check and list.get throws
        // IndexOutOfBoundsException.
        if (list.size() > position) {
            scene = list.get(position);
        }
        return scene;
    }

    @Override
    public List<SceneDelayed> getSceneDelayeds(int sceneNum) {
        List<SceneDelayed> list = this.sceneDelayeds.get(sceneNum);
        return (list != null) ? (List<SceneDelayed>) CollectionsKt.toMutableList(list) : null;
    }

    @Override
    public List<SceneNode> getSceneNodes(int sceneNum) {
        List<SceneNode> list = this.sceneNodes.get(sceneNum);
        return (list != null) ? (List<SceneNode>) CollectionsKt.toMutableList(list) : null;
    }

    /**
     * Filters with the same rule as getAllVisibleScenes, then picks by index. The same bounds
     * apply: a position at or past the count gives null, and a negative one throws.
     */
    @Override
    public Scene getSceneVisibleAtPosition(int position) {
        List<Scene> filtered = new ArrayList<>();

        for (Scene scene : this.scenes.values()) {
            if (scene.getAccessType() != null && !Objects.equals(scene.getAccessType(), AccessType.NotVisible.INSTANCE)) {
                filtered.add(scene);
            }
        }

        List<Scene> list = (List<Scene>) CollectionsKt.toMutableList(filtered);

        Scene scene = null;
        if (list.size() > position) {
            scene = list.get(position);
        }
        return scene;
    }

    @Override
    public List<SceneTempSensor> getTempSensors(int sceneNum) {
        List<SceneTempSensor> list = this.sceneTempSensors.get(sceneNum);
        return (list != null) ? (List<SceneTempSensor>) CollectionsKt.toMutableList(list) : null;
    }

    @Override
    public List<SceneWeatherStation> getWeatherStations(int sceneNum) {
        List<SceneWeatherStation> list = this.sceneWeatherStations.get(sceneNum);
        return (list != null) ? (List<SceneWeatherStation>) CollectionsKt.toMutableList(list) : null;
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener registered twice is still
     * notified once after one removal. Null is ignored.
     */
    @Override
    public void removeScenesChangedListener(ScenarioDataListener listener) {
        if (listener != null) {
            this.scenesListenerList.remove(listener);
        }
    }

    @Override
    public void removeScenesFullConfigChangedListener(ScenarioFullConfigDataListener listener) {
        if (listener != null) {
            this.scenesFullConfigListenerList.remove(listener);
        }
    }

    /**
     * Clears all scene data and also returns the selection to -1 and the timestamp to 0. Both
     * listener lists are kept, and no listener is notified.
     */
    @Override
    public void reset() {
        setScenesTimestamp(0L);
        setSelectedScene(-1);
        this.setFullConfig(false);
        this.scenes.clear();
        this.sceneNodes.clear();
        this.sceneAutomations.clear();
        this.sceneDelayeds.clear();
        this.scenePowerProductions.clear();
        this.sceneTempSensors.clear();
        this.sceneWeatherStations.clear();
    }

    /**
     * Differs from reset only in keeping scenesTimestamp and selectedScene, so the selected number
     * can point to a scene that is no longer stored.
     */
    @Override
    public void resetScenes() {
        this.isFullConfig = false;
        this.scenes.clear();
        this.sceneNodes.clear();
        this.sceneAutomations.clear();
        this.sceneDelayeds.clear();
        this.scenePowerProductions.clear();
        this.sceneTempSensors.clear();
        this.sceneWeatherStations.clear();
    }

    /**
     * Null is ignored. No duplicate check is made, so registering the same listener twice means
     * two onScenesChanged calls per fire.
     */
    @Override
    public void setScenesChangedListener(ScenarioDataListener listener) {
        if (listener != null) {
            this.scenesListenerList.add(listener);
        }
    }

    @Override
    public void setScenesFullConfigChangedListener(ScenarioFullConfigDataListener listener) {
        if (listener != null) {
            this.scenesFullConfigListenerList.add(listener);
        }
    }

    @Override
    public boolean isFullConfig() {
        return this.isFullConfig;
    }

    @Override
    public long getScenesTimestamp() {
        return this.scenesTimestamp;
    }

    @Override
    public int getSelectedScene() {
        return this.selectedScene;
    }

    @Override
    public void setFullConfig(boolean isFullConfig) {
        this.isFullConfig = isFullConfig;
    }

    @Override
    public void setScenesTimestamp(long scenesTimestamp) {
        this.scenesTimestamp = scenesTimestamp;
    }

    /**
     * Stores any int without checking it against the scenes map; -1 is the value the rest of the
     * class treats as no selection.
     */
    @Override
    public void setSelectedScene(int selectedScene) {
        this.selectedScene = selectedScene;
    }
}
