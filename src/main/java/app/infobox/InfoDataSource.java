/*
 * Holds the item array that views read, plus a hook that returns an extra view (null in this base
 * class). It extends Observable, so subclasses that replace items call setChanged and
 * notifyObservers themselves.
 */
package app.infobox;

import android.view.View;

import java.util.Observable;

/**
 * Exposes raw data
 */
public class InfoDataSource extends Observable {
    private InfoItem[] items;

    InfoDataSource() {
        items = new InfoItem[0];
    }

    /**
     * Returns the same array when it already fits; otherwise it returns a copy of the first
     * maxItems, so 5 items with maxItems 2 give the first two.
     */
    InfoItem[] truncate(int maxItems) {
        if (items.length <= maxItems) {
            return items;
        }
        final InfoItem[] copy = new InfoItem[maxItems];
        System.arraycopy(items, 0, copy, 0, maxItems);
        return copy;
    }

    public View getView() {
        return null;
    }

    protected void setItems(InfoItem[] items) {
        this.items = items;
    }

    InfoDataSource(InfoItem[] items) {
        this.items = items;
    }
}
