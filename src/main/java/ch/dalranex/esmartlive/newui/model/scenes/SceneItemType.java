/*
 * Maps an integer position onto the two scene item kinds.
 */
package ch.dalranex.esmartlive.newui.model.scenes;

public enum SceneItemType {

    SCENE, PRESENCE_SIMULATOR;

    /**
     * Returns the constant whose ordinal equals `value`, so 1 gives `PRESENCE_SIMULATOR`; any
     * other out-of-range number falls back to `SCENE`.
     */
    public static SceneItemType getTypeByValue(int value) {
        for (int i = 0; i < values().length; i++) {
            if (i == value) {
                return values()[i];
            }
        }

        return SCENE;
    }

}
