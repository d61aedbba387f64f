/*
 * Abstract base for a device's setting inside a scene. It pairs a Scene with a Node and an
 * activation flag. Each subclass adds the value for one device kind and wraps this class's
 * toString in its own. The accessors are final, so subclasses share these three fields unchanged.
 */
package ch.dalranex.esmartlive.model.scenes.api;

import ch.dalranex.esmartlive.model.Node;

public abstract class SceneNode {
    private Scene scene;
    private Node node;
    private boolean actived;

    /**
     * Embeds the full Scene.toString, so a printed node repeats every scene field.
     */
    @Override
    public String toString() {
        return "SceneNode(scene=" + scene + ", node=" + node + ", actived=" + actived +")";
    }

    public SceneNode() {
        this(null, null, false);
    }


    public SceneNode (Scene scene, Node node, boolean actived) {
        this.scene = scene;
        this.node = node;
        this.actived = actived;
    }

    /**
     * Final, like every accessor here, so subclasses cannot change how the shared fields are read
     * or written.
     */
    public final boolean getActived() {
        return actived;
    }

    public final Node getNode() {
        return node;
    }

    public final Scene getScene() {
        return scene;
    }

    public final void setActived(boolean actived) {
        this.actived = actived;
    }

    public final void setNode(Node node) {
        this.node = node;
    }

    public final void setScene(Scene scene) {
        this.scene = scene;
    }
}
