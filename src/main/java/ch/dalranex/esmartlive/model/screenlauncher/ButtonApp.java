/*
 * App tile model holding a package name, title, image string and titleColor beside the inherited
 * type and position.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public class ButtonApp extends ButtonBase {

    public String packageName;
    public String title;
    public String image;
    public int titleColor;

    ButtonApp(int pos) {
        super(pos);
        this.type = ButtonType.App;
        // The three strings start empty rather than null, so toString shows blank values until
        // they are assigned.
        this.title = "";
        this.packageName = "";
        this.image = "";
    }

    @Override
    public String toString() {
        return "ButtonApp" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;image: " + this.image
                + " ;packageName: " + this.packageName
                + " ;title: " + this.title
                + " ;titleColor: " + this.titleColor;
    }

}
