/*
 * Pairs a `Scene` with a `SceneItemType` that tells list code whether the item is a scene or a
 * presence-simulator entry.
 */
package ch.dalranex.esmartlive.newui.model.scenes;

import ch.dalranex.esmartlive.model.scenes.api.Scene;

public class SceneItem {

    private SceneItemType sceneItemType;
    private Scene scene;

    public SceneItem(SceneItemType sceneItemType, Scene scene) {
        this.sceneItemType = sceneItemType;
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    public SceneItemType getSceneItemType() {
        return sceneItemType;
    }
}
