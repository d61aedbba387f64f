/*
 * Logo tile model holding an image string, a title and a titleColor next to the base type and
 * position.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonLogo extends ButtonBase {


    public String image;
    public String title;
    public int titleColor;

    ButtonLogo(int pos) {
        super(pos);
        this.type = ButtonType.Logo;
        // image and title start empty, not null; titleColor keeps its default 0.
        this.image = "";
        this.title = "";
    }

    @Override
    public String toString() {
        return "ButtonLogo" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;image: " + this.image
                + " ;title: " + this.title
                + " ;titleColor: " + this.titleColor;
    }
}
