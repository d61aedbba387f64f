/*
 * Publishes the agency RSS feed as a list of items sorted newest first. When it gains an active
 * observer it registers with the RSS source and loads the current feed at once. When the last
 * observer goes it unregisters. Each load copies the feed's items, sorts the copy by pubDate and
 * posts it, or posts null while no feed exists. refresh only calls restart on the source. New
 * lists are posted only from onActive and onRSSUpdated.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

import ch.dalranex.esmartlive.model.RSS;
import ch.dalranex.esmartlive.model.listeners.NewsChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mcsoxford.rss.RSSFeed;
import org.mcsoxford.rss.RSSItem;

public class AgencyNewsLiveData extends LiveData<List<RSSItem>> implements NewsChangedListener {

    private RSS rss;

    /**
     * Newest first: a later pubDate sorts earlier, and equal times compare as 0. An item without
     * a pubDate counts as time 0, so it sorts as oldest.
     */
    private static int compareByPubDate(RSSItem lhs, RSSItem rhs) {
        long lhsTime = lhs.getPubDate() != null ? lhs.getPubDate().getTime() : 0;
        long rhsTime = rhs.getPubDate() != null ? rhs.getPubDate().getTime() : 0;
        if (lhsTime == rhsTime) {
            return 0;
        } else if (lhsTime > rhsTime) {
            return -1;
        } else {
            return 1;
        }
    }

    public AgencyNewsLiveData() {
        rss = RSS.getRSS(RSS.RSSType.AGENCY);
    }

    private void loadFeed(RSS.RSSType rssType) {
        // Updates for any other feed type are ignored.
        if (rssType == RSS.RSSType.AGENCY) {
            RSSFeed rssFeed = rss.getFeed();
            if (rssFeed == null) {
                // null is what observers get while the source has no feed. postValue lets this run
                // off the main thread; the value is delivered later on the main thread.
                postValue(null);
                return;
            } else {
                // Sorting a copy leaves the list held by the feed in its original order.
                ArrayList<RSSItem> items = new ArrayList<>(rssFeed.getItems());
                sortItems(items);
                postValue(items);
            }
        }
    }

    private void sortItems(ArrayList<RSSItem> list) {
        // Collections.sort is stable, so items with equal times keep their feed order. This
        // includes all items without a pubDate.
        Collections.sort(list, (a, b) -> compareByPubDate(a, b));
    }

    @Override
    protected void onActive() {
        // Registering before the first load means an update arriving during the load still reaches
        // onRSSUpdated.
        rss.addListener(this);
        loadFeed(RSS.RSSType.AGENCY);
    }

    @Override
    protected void onInactive() {
        rss.removeListener(this);
    }

    @Override
    public void onRSSUpdated(RSS.RSSType rssType) {
        loadFeed(rssType);
    }

    public void refresh() {
        rss.restart();
    }
}
