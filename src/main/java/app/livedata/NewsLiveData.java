/*
 * Publishes the news RSS feed wrapped in a Resource that carries loading, error or success state.
 * On becoming active it posts a loading Resource, registers with the RSS source and loads the
 * current feed. Each load yields an error Resource when the source has no feed. Otherwise it
 * yields a success Resource holding the items copied and sorted newest first. onRSSUpdated reloads
 * only for the NEWS type. refresh only calls restart on the source.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

import app.repository.Resource;
import ch.dalranex.esmartlive.model.RSS;
import ch.dalranex.esmartlive.model.listeners.NewsChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mcsoxford.rss.RSSFeed;
import org.mcsoxford.rss.RSSItem;

public class NewsLiveData extends LiveData<Resource<List<RSSItem>>> implements NewsChangedListener {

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

    public NewsLiveData() {
        rss = RSS.getRSS(RSS.RSSType.NEWS);
    }

    private void loadFeed(RSS.RSSType rssType) {
        if (rssType == RSS.RSSType.NEWS) {
            RSSFeed rssFeed = rss.getFeed();
            if (rssFeed == null) {
                // With no feed, observers get an error with message "No items fetched" and null
                // data, not an empty list.
                postValue(Resource.error("No items fetched", null));
                return;
            } else {
                // The copy is sorted, so the feed's own list keeps its order.
                ArrayList<RSSItem> items = new ArrayList<>(rssFeed.getItems());
                sortItems(items);
                postValue(Resource.success(items));
            }
        }
    }

    private void sortItems(ArrayList<RSSItem> list) {
        // Items with equal pubDate, including all items without one, keep their feed order because
        // the sort is stable.
        Collections.sort(list, (a, b) -> compareByPubDate(a, b));
    }

    @Override
    protected void onActive() {
        // postValue keeps only the latest pending value. If loadFeed below posts before the main
        // thread dispatches, observers may see only the result and never the loading state.
        postValue(Resource.loading(null));
        // The listener is registered before the load, so an update during the load still triggers
        // a reload.
        rss.addListener(this);
        loadFeed(RSS.RSSType.NEWS);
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
