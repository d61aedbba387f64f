/*
 * A plain record of title, subtitle and icon resource, where -1 means the item has no icon.
 */
package app.infobox;

public class InfoItem {
    public String title;
    public String subtitle;
    int iconResId;

    InfoItem(String title, String subtitle) {
        this (title, subtitle, -1);
    }

    InfoItem(String title, String subtitle, int iconResId) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconResId = iconResId;
    }
}
