/*
 * Scene-node variant for a dimmer that stores one int position in addition to the inherited
 * fields.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public final class SceneNodeDimmer extends SceneNode {
    private int position;

    /**
     * Starts at position 0 with null scene and node, and inactive.
     */
    public SceneNodeDimmer() {
        this(null, null, false, 0);
    }

    @Override
    public String toString() {
        return "SceneNodeDimmer{sceneNode=" + super.toString() + ", position=" + position + "}";
    }

    public SceneNodeDimmer(
            Scene scene, Node node, boolean actived, int position) {
        super(scene, node, actived);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
