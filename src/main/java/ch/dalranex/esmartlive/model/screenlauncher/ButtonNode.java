/*
 * Single-node tile holding an integer node number plus revertedColors and titleColor; node
 * defaults to 0 until assigned.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonNode extends ButtonBase {

    public boolean revertedColors;
    public int titleColor;
    public int node;

    ButtonNode(int pos) {
        super(pos);
        // ButtonBase(int) sets Invisible, so the type is overwritten here.
        this.type = ButtonType.Node;
    }

    @Override
    public String toString() {
        return "ButtonNode" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;node: " + this.node
                + " ;revertedColors: " + this.revertedColors
                + " ;titleColor: " + this.titleColor;
    }
}
