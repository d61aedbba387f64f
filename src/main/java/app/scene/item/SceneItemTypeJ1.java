/*
 * Adapter row that shows one scene node with the item_scene_node_bathroom_regulation view type;
 * the node is null-checked and held by SceneNodeItem.
 */
package app.scene.item;

import ch.dalranex.esmartlive.model.scenes.api.SceneNode;

import app.res2.IdResIds;

import kotlin.jvm.internal.Intrinsics;

public final class SceneItemTypeJ1 extends SceneNodeItem {
    public SceneItemTypeJ1(SceneNode sceneNode) {
        super(sceneNode);
        Intrinsics.checkNotNull(sceneNode);
    }

    @Override
    public int getViewType() {
        return IdResIds.item_scene_node_bathroom_regulation;
    }

}
