/*
 * Scene-node variant for a blind that stores an int position and a boxed Integer orientation next
 * to the base scene, node and activation fields.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public final class SceneNodeBlind extends SceneNode {
    private int position;
    /**
     * Boxed, so it can hold null through the full constructor or setOrientation, while position
     * always has a numeric value.
     */
    private Integer orientation;

    /**
     * The literal 0 is autoboxed, so a default blind has orientation 0, not null.
     */
    public SceneNodeBlind() {
        this(null, null, false, 0, 0);
    }

    @Override
    public String toString() {
        return "SceneNodeBlind{sceneNode=" + super.toString() + ", position=" + position + ", orientation=" + orientation + "}";
    }

    public SceneNodeBlind(
            Scene scene, Node node, boolean actived, int position, Integer orientation) {
        super(scene, node, actived);
        this.position = position;
        this.orientation = orientation;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public int getPosition() {
        return position;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
