/*
 * Stand-in for org.mcsoxford.rss (RSS reader library, not served by any registry): a parsed RSS
 * channel with its items.
 */
package org.mcsoxford.rss;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class RSSFeed {
    String title;
    Uri link;
    String description;
    final List<RSSItem> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public Uri getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public List<RSSItem> getItems() {
        return items;
    }
}
