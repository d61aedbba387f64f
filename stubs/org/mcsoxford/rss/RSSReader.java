/*
 * Stand-in for org.mcsoxford.rss (RSS reader library, not served by any registry): fetches a feed
 * over HTTP and parses its RSS 2.0 XML with the platform's XmlPullParser.
 */
package org.mcsoxford.rss;

import android.net.Uri;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RSSReader {

    public RSSFeed load(String uri) throws RSSReaderException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new RSSReaderException(status, "Invalid HTTP response status code " + status + " for " + uri);
            }
            try (InputStream in = connection.getInputStream()) {
                return parse(in);
            }
        } catch (IOException e) {
            throw new RSSReaderException("Cannot read " + uri, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Parses an RSS 2.0 document: the channel's title, link and description, and its items. */
    public static RSSFeed parse(InputStream in) throws RSSReaderException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            RSSFeed feed = new RSSFeed();
            RSSItem item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                    item = null;
                    continue;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("item".equals(name)) {
                    item = new RSSItem();
                    feed.items.add(item);
                } else if (item == null) {
                    if ("title".equals(name) && feed.title == null) {
                        feed.title = parser.nextText().trim();
                    } else if ("link".equals(name) && feed.link == null) {
                        feed.link = Uri.parse(parser.nextText().trim());
                    } else if ("description".equals(name) && feed.description == null) {
                        feed.description = parser.nextText();
                    }
                } else if ("title".equals(name)) {
                    item.title = parser.nextText().trim();
                } else if ("link".equals(name)) {
                    item.link = Uri.parse(parser.nextText().trim());
                } else if ("description".equals(name)) {
                    item.description = parser.nextText();
                } else if ("content:encoded".equals(name)) {
                    item.fullText = parser.nextText();
                } else if ("pubDate".equals(name)) {
                    item.pubDate = parseDate(parser.nextText().trim());
                } else if ("media:thumbnail".equals(name) || "media:content".equals(name)
                        || ("enclosure".equals(name) && isImage(parser.getAttributeValue(null, "type")))) {
                    String url = parser.getAttributeValue(null, "url");
                    if (url != null) {
                        item.imageUris.add(url);
                    }
                }
            }
            return feed;
        } catch (XmlPullParserException | IOException e) {
            throw new RSSReaderException("Cannot parse the feed", e);
        }
    }

    private static boolean isImage(String type) {
        return type == null || type.startsWith("image/");
    }

    /** RFC 822 dates as RSS 2.0 writes them; null when the text is not such a date. */
    private static Date parseDate(String text) {
        for (String pattern : new String[]{"EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
