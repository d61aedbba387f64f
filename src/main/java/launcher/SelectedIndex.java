/*
 * Holds one selected position, where -1 means nothing is selected, as after clear.
 */
package launcher;

class SelectedIndex {
    private int selected = -1;

    void clear() {
        selected = -1;
    }

    boolean isSelected(int n) {
        return n == selected;
    }

    int getSelected() {
        return selected;
    }

    void setSelected(int n) {
        selected = n;
    }
}
