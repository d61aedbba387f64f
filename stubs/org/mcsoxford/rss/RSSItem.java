/*
 * Stand-in for org.mcsoxford.rss (RSS reader library, not served by any registry): one item of an
 * RSS channel.
 */
package org.mcsoxford.rss;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RSSItem {
    String title;
    Uri link;
    String description;
    String fullText;
    Date pubDate;
    final List<String> imageUris = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public Uri getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    /** The item's content:encoded text, or null when the feed gives none. */
    public String getFullText() {
        return fullText;
    }

    public Date getPubDate() {
        return pubDate;
    }

    /**
     * The first image that the item names (media thumbnail or content, or an image enclosure), else
     * the first img src of its description; null when there is none.
     */
    public static String getRSSItemMainImageUri(RSSItem item) {
        if (item == null) {
            return null;
        }
        if (!item.imageUris.isEmpty()) {
            return item.imageUris.get(0);
        }
        String html = item.description;
        if (html == null) {
            return null;
        }
        int img = html.indexOf("<img");
        int src = img < 0 ? -1 : html.indexOf("src=", img);
        if (src < 0 || src + 5 > html.length()) {
            return null;
        }
        char quote = html.charAt(src + 4);
        int end = html.indexOf(quote, src + 5);
        return end < 0 ? null : html.substring(src + 5, end);
    }
}
