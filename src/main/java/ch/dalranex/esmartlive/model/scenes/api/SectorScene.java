/*
 * Pairs a Scene with an int id; with no constructor declared, both start as null and 0 until their
 * setters run.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public final class SectorScene {
    private Scene scene;

    private int id;

    public final int getId() {
        return this.id;
    }

    public final Scene getScene() {
        return this.scene;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setScene(Scene scene) {
        this.scene = scene;
    }
}
