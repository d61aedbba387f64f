/*
 * Turns an RSS feed of a given type into title-only items, newest first. Refresh runs on three
 * paths: once in the constructor, whenever the RSS object reports a change, and every two minutes
 * from the inherited timer. Each refresh replaces the whole item array and notifies observers.
 */
package app.infobox;

import android.content.Context;
import android.util.Log;

import ch.dalranex.esmartlive.model.RSS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import org.mcsoxford.rss.RSSFeed;
import org.mcsoxford.rss.RSSItem;

/**
 * Read from a RSS feed
 */
public class RssDataSource extends TimedDataSource {

    private RSS rss;
    private Context context;

    RssDataSource(Context context, String rssType) {
        // Refresh every two minutes
        super(2 * 60);

        this.context = context;

        try {
            // valueOf throws for a name that is not an RSSType constant; the exception is wrapped
            // to carry the bad name.
            this.rss = RSS.getRSS(RSS.RSSType.valueOf(rssType));
        } catch (final IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown RSS type " + rssType, e);
        }

        bindRss(rss);
    }

    private void bindRss(RSS rss) {
        // The listener is added before the first refresh, so a change reported afterwards still
        // triggers a reload.
        rss.addListener(this::onRssTypeChanged);
        refresh();
    }

    private void onRssTypeChanged(RSS.RSSType changed) {
        refresh();
    }

    // Newest items first; an item without a pub date counts as time 0, so it sorts as oldest
    private static int compareByPubDate(RSSItem o1, RSSItem o2) {
        long t1 = o1.getPubDate() != null ? o1.getPubDate().getTime() : 0;
        long t2 = o2.getPubDate() != null ? o2.getPubDate().getTime() : 0;
        if (t1 == t2) {
            return 0;
        } else {
            // A later time returns -1, so it sorts ahead of an earlier one.
            return t1 > t2 ? -1 : 1;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
    }

    @Override
    void refresh() {
        final RSSFeed lastFeed = rss.getFeed();

        if (Log.isLoggable("infobox.RssDataSource", Log.DEBUG)) {
            Log.d("infobox.RssDataSource", "refresh() [T=" + rss.getType() + " feed='" + lastFeed + "']");
        }

        // With no feed loaded yet the current items stay as they are and observers are not
        // notified.
        if (lastFeed == null) {
            return;
        }

        final List<RSSItem> items = lastFeed.getItems();

        final List<InfoItem> newItems = new ArrayList<>();

        // The feed's list is copied before sorting, so the feed's own order is left untouched.
        final List<RSSItem> sortedItems = new ArrayList<>(items);
        Collections.sort(sortedItems, RssDataSource::compareByPubDate);

        for (RSSItem item : sortedItems) {
            // Only the title is kept; the two-argument constructor leaves the subtitle null and
            // the icon at -1.
            newItems.add(new InfoItem(item.getTitle(), null));
        }

        setItems(newItems.toArray(new InfoItem[newItems.size()]));
        // Observable only delivers notifyObservers after setChanged.
        setChanged();
        notifyObservers();
    }
}
