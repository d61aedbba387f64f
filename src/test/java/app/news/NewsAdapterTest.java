/*
 * Parses a small RSS feed with RSSReader and feeds its items to NewsAdapter inside a measured
 * RecyclerView. It then checks the second row's title and date, and that clicking that row reports
 * the same item object.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mcsoxford.rss.RSSItem;
import org.mcsoxford.rss.RSSReader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res2.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    @Test
    public void feedItemsBecomeRowsWithTitleAndDateAndAClickGivesTheRowsItem() throws Exception {
        String rss = "<rss version=\"2.0\"><channel><title>Commune</title>"
                + "<item><title>Road works</title><pubDate>Mon, 14 Dec 2026 07:00:00 +0000</pubDate></item>"
                + "<item><title>Market day</title><pubDate>Tue, 15 Dec 2026 08:30:00 +0000</pubDate></item>"
                + "</channel></rss>";
        List<RSSItem> items = RSSReader.parse(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8))).getItems();
        // The theme wrapper gives the row layouts the app theme's attributes when they inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), ch.dalranex.esmartlive.R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        NewsAdapter adapter = new NewsAdapter(context);
        List<RSSItem> clicked = new ArrayList<>();
        adapter.setListener(clicked::add);
        list.setAdapter(adapter);
        // The adapter gets a copy of the parsed list, while the assertions keep using the original
        // to compare item identity.
        adapter.setArticles(new ArrayList<>(items));
        // A row fills the list's height: show the second one.
        list.scrollToPosition(1);
        // Measuring and laying out with exact sizes makes the RecyclerView create and bind its
        // rows right away, so findViewHolderForAdapterPosition can return position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);

        assertEquals(2, adapter.getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Market day", ((TextView) row.findViewById(ResourceIds.news_title)).getText().toString());
        // The expected text is the second item's pubDate, 08:30 UTC on 15 Dec 2026 in epoch
        // milliseconds, formatted with the default date format.
        assertEquals(DateFormat.getDateInstance().format(new Date(1797323400000L)),
                ((TextView) row.findViewById(ResourceIds.news_date)).getText().toString());
        // performClick goes through the row's click listener, and the listener set above collects
        // each item it receives.
        row.performClick();
        assertEquals(1, clicked.size());
        // assertSame requires the adapter to pass on the very RSSItem parsed from the feed, not an
        // equal copy.
        assertSame(items.get(1), clicked.get(0));
    }
}
