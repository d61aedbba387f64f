/*
 * Declares the store for scenes and their per-scene parts: nodes, automations, weather stations,
 * delayed entries, power productions and temperature sensors, each with a getter plus single and
 * bulk adders keyed by an int scene. It also tracks a timestamp, a full-config flag and a selected
 * scene, and keeps two kinds of change listeners with matching fire methods.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.listeners.ScenarioFullConfigDataListener;

import java.util.List;

public interface ScenesConfigRepository {

    void setScenesTimestamp(long timestamp);

    long getScenesTimestamp();

    boolean isFullConfig();

    void setFullConfig(boolean isFullConfig);

    void resetScenes();

    int getSelectedScene();

    void setSelectedScene(int sceneId);

    List<Scene> getAllVisibleScenes();

    List<Scene> getAllConfigurableScenes();

    void addScene(Scene scene);

    Scene getScene(int sceneId);

    Scene getSceneVisibleAtPosition(int position);

    Scene getSceneConfigurableAtPosition(int position);

    List<SceneNode> getSceneNodes(int scene);

    void addSceneNode(int scene, SceneNode sceneNode);

    /**
     * Accepts a list of any SceneNode subtype, such as a list of SceneNodeLight, while the other
     * bulk adders need lists of exactly their element type.
     */
    void addSceneNodes(int scene, List<? extends SceneNode> sceneNodes);

    List<SceneAutomation> getAutomations(int scene);

    void addAutomation(int scene, SceneAutomation sceneAutomation);

    void addAutomations(int scene, List<SceneAutomation> sceneAutomations);

    List<SceneWeatherStation> getWeatherStations(int scene);

    void addWeatherStation(int scene, SceneWeatherStation sceneWeatherStation);

    void addWeatherStations(int scene, List<SceneWeatherStation> sceneWeatherStations);

    List<SceneDelayed> getSceneDelayeds(int scene);

    void addSceneDelayed(int scene, SceneDelayed sceneDelayed);

    void addSceneDelayeds(int scene, List<SceneDelayed> sceneDelayeds);

    List<ScenePowerProduction> getPowerProductions(int scene);

    void addPowerProduction(int scene, ScenePowerProduction scenePowerProduction);

    void addPowerProductions(int scene, List<ScenePowerProduction> scenePowerProductions);

    List<SceneTempSensor> getTempSensors(int scene);

    void addTempSensor(int scene, SceneTempSensor sceneTempSensor);

    void addTempSensors(int scene, List<SceneTempSensor> sceneTempSensors);

    /**
     * Listeners are registered with a set method and taken off with the matching remove method,
     * one pair per listener type.
     */
    void setScenesChangedListener(ScenarioDataListener scenesChangedListener);

    void removeScenesChangedListener(ScenarioDataListener scenesChangedListener);

    void setScenesFullConfigChangedListener(ScenarioFullConfigDataListener scenesFullConfigChangedListener);

    void removeScenesFullConfigChangedListener(ScenarioFullConfigDataListener scenesFullConfigChangedListener);

    void fireScenesFullConfigChanged();

    void fireScenesChanged();

    void reset();
}
