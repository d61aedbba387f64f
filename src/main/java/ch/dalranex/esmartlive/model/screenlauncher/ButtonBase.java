/*
 * Common parent of every launcher tile: a ButtonType plus an integer grid position, with equality
 * and hashing keyed on the concrete class and pos.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonBase {

    public ButtonType type;
    public int pos;

    public ButtonBase(ButtonBase buttonBase) {
        this.type = buttonBase.type;
        this.pos = buttonBase.pos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ButtonBase that = (ButtonBase) o;

        // Only class and pos count here, so two ButtonScene objects at pos 3 with different
        // sceneNum compare equal.
        return pos == that.pos;
    }

    @Override
    public int hashCode() {
        // Mixing in the class hash keeps hashCode consistent with equals, which also demands
        // matching classes.
        return 31 * getClass().hashCode() + pos;
    }

    @Override
    public String toString() {
        return "ButtonBase" + " - pos: " + this.pos
                + " / type: " + this.type;
    }

    /**
     * pos keeps its default 0 with this constructor.
     */
    public ButtonBase(ButtonType type) {
        this.type = type;
    }

    public ButtonBase(ButtonType type, int pos) {
        this.type = type;
        this.pos = pos;
    }

    public ButtonBase(int pos) {
        this.type = ButtonType.Invisible;
        this.pos = pos;
    }

}
