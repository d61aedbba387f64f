/*
 * Holds an immutable id and title for a list entry, plus an optional secondary address, icon
 * resource id and square drawable id. Each of the four constructors sets only some of these, and
 * any field it leaves out keeps its Java default of zero.
 */
package ch.dalranex.esmartlive.newui.model;

public class SimpleListItem {

    private final int id;
    private long secondaryAddress;
    private final String title;
    private int iconResourceId;
    private int squareDrawableId;

    public SimpleListItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The key parameter becomes the id, and both drawable ids stay zero.
     */
    public SimpleListItem(int key, long secondaryAddress, String title) {
        this.id = key;
        this.secondaryAddress = secondaryAddress;
        this.title = title;
    }

    public SimpleListItem(int id, String title, int iconResourceId) {
        this.id = id;
        this.title = title;
        this.iconResourceId = iconResourceId;
    }

    public SimpleListItem(int id, String title, int iconResourceId, int squareDrawableId) {
        this.id = id;
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.squareDrawableId = squareDrawableId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getSquareDrawableId() {
        return squareDrawableId;
    }

    public long getSecondaryAddress() {
        return secondaryAddress;
    }
}
