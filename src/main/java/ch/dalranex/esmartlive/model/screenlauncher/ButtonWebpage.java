/*
 * Webpage tile with title, url, image, titleColor and iconUrl that can pass through an Android
 * Parcel: writeToParcel writes pos, the type code and the fields in a fixed order, and CREATOR
 * rebuilds an instance by reading them back in that order.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonWebpage extends ButtonBase implements Parcelable {
    /**
     * Android finds this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ButtonWebpage> CREATOR = new Creator<ButtonWebpage>() {
        @Override
        public ButtonWebpage createFromParcel(Parcel in) {
            return new ButtonWebpage(in);
        }

        @Override
        public ButtonWebpage[] newArray(int size) {
            return new ButtonWebpage[size];
        }
    };
    public String title;
    public String url;
    public String image;
    public int titleColor;
    public String iconUrl;
    ButtonWebpage(int pos) {
        super(pos);
        this.type = ButtonType.Webpage;
        // The four strings start empty, not null.
        this.title = "";
        this.url = "";
        this.image = "";
        this.iconUrl = "";
    }

    private ButtonWebpage(Parcel in) {
        // super(0) only satisfies the base constructor; pos and type are then read from the
        // parcel.
        super(0);
        pos = in.readInt();
        // An unrecognised code becomes ButtonType.Unknown.
        type = ButtonType.getTypeValue(in.readInt());
        image = in.readString();
        url = in.readString();
        title = in.readString();
        titleColor = in.readInt();
        iconUrl = in.readString();
    }

    @Override
    public String toString() {
        return "ButtonWebpage" + "-type: " + this.type
                + " ;pos: " + this.pos
                + " ;image: " + this.image
                + " ;url: " + this.url
                + " ;title: " + this.title
                + " ;titleColor: " + this.titleColor
                + " ;iconUrl: " + this.iconUrl;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor exactly; a new field has to go in at the
        // same place in both.
        parcel.writeInt(this.pos);
        parcel.writeInt(this.type.getType());
        parcel.writeString(this.image);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeInt(this.titleColor);
        parcel.writeString(this.iconUrl);
    }

}
