/*
 * Multi-node tile holding an int array of node numbers; toString prints the array contents through
 * Arrays.toString.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonNodes extends ButtonBase {

    public int[] nodes;


    ButtonNodes(int pos) {
        super(pos);
        this.type = ButtonType.Nodes;
        // Starts as an empty array, so toString prints [] until nodes are assigned.
        this.nodes = new int[0];
    }

    @Override
    public String toString() {
        return "ButtonNodes" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;nodes: " + java.util.Arrays.toString(this.nodes);
    }

}
