/*
 * Base adapter row holding one scene node, checked non-null in the constructor and final
 * afterwards; each shown subclass only supplies the view type.
 */
package app.scene.item;

import app.adapter.AdapterItem;

import ch.dalranex.esmartlive.model.scenes.api.SceneNode;

import kotlin.jvm.internal.Intrinsics;

public abstract class SceneNodeItem implements AdapterItem{
    private final SceneNode sceneNode;

    public SceneNodeItem(SceneNode sceneNode){
        Intrinsics.checkNotNullParameter(sceneNode, "sceneNode");
        this.sceneNode = sceneNode;
    }

    public final SceneNode getSceneNode() {
        return sceneNode;
    }
}
