/*
 * Assigns the given tree builder to the fragment's public field. getSceneNodeTreeBinderUtils
 * throws until this has run.
 */
package app.scenes.ui;

import app.scene.item.SceneTreeBuilder;

public abstract class ScenesConfigInjector {
    public static void injectSceneNodeTreeBinderUtils(ScenesConfigurationFragment fragment, SceneTreeBuilder sceneNodeTreeBinderUtils) {
        fragment.sceneNodeTreeBinderUtils = sceneNodeTreeBinderUtils;
    }
}
