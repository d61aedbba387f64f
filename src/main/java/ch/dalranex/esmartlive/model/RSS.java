/*
 * Keeps three periodically refreshed RSS feeds (news, agency, neighbourhood), one instance per
 * type, held in a static map that the static initializer fills and starts. Each instance owns a
 * ReadThread that loads its URI and replaces the stored feed only when the content differs. It
 * then notifies NewsChangedListeners and sleeps a random time between the configured minimum and
 * maximum seconds. Structure or config changes call restart(), which interrupts the thread,
 * rebuilds the URI and intervals from the tablet ID and config, and starts a new thread. Static
 * helpers extract image URLs and format items as titles or shortened HTML.
 */
package ch.dalranex.esmartlive.model;

import android.net.Uri;
import android.util.Log;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.NewsChangedListener;
import ch.dalranex.esmartlive.model.listeners.StructureListener;

import app.util.CrashReporter;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;

import org.mcsoxford.rss.RSSFeed;
import org.mcsoxford.rss.RSSItem;
import org.mcsoxford.rss.RSSReader;
import org.mcsoxford.rss.RSSReaderException;

// Objects of this class contains the rss feed content
//
public class RSS implements StructureListener, ConfigListener
{
	//region Constants

	//Crashlytics

	public static final String CRASHLYTICS_RSS_TYPE = "rss_type";
	public static final String CRASHLYTICS_RSS_URI = "rss_uri";
	public static final String CRASHLYTICS_RSS_EXCEPTION_CAUSE = "rss_exception_cause";

	/**
	 * Used in feed URLs while the tablet structure has no ID.
	 */
	private static final String DEFAULT_RSS_TABLET_ID = "00:00:00:00:00:00";

	//endregion

	//region Fields

	private static final boolean DEBUG = false;
	private static final String TAG = RSS.class.getSimpleName();

	//endregion


	
	//region Classes

	private class ReadThread extends Thread
	{		
		private static final String TAG = "RSS.ReadThread";
		private static final boolean DEBUG = false;

		/**
		 * Failures in a row, of either kind, after which the exception is reported once. Because
		 * the check is for equality, failures beyond the tenth are not reported again until a
		 * successful cycle resets the counter.
		 */
		public static final int RETRY_ATTEMPT_LOG_ERROR = 10;

		Random rand = new Random();

		ReadThread()
		{
			super("RSSThread-" + mtype.name());
		}

		/**
		 * Sends exception to Crashlytics with extra info
		 */
		private void sendRSSExceptionToCrashlytics(Exception ex)
		{
			CrashReporter.setCustomKey(CRASHLYTICS_RSS_URI, getUri());
			CrashReporter.setCustomKey(CRASHLYTICS_RSS_TYPE, getType().toString());
			if(ex != null && ex.getCause() != null)
			{
				CrashReporter.setCustomKey(CRASHLYTICS_RSS_EXCEPTION_CAUSE, ex.getCause().getMessage());
			}
			CrashReporter.recordException(ex);
		}

		public void run()
		{	
			int exception_counter = 0;
			// Sleep throws InterruptedException and clears the flag, so each catch calls
			// interrupt() again to make this check end the loop.
			while(!isInterrupted())
			{
				try
				{
					RSSFeed feed = new RSSReader().load(getUri());					
					// Example: min 300 and max 600 give 300000 ms plus a random 0 to 299999 ms;
					// when max is not above min, the wait is exactly min seconds.
					long timeout = refresh_interval_second_min*1000;

					if(refresh_interval_second_max>refresh_interval_second_min)
					{
						long randomPart = rand.nextInt((refresh_interval_second_max-refresh_interval_second_min)*1000);
						timeout = timeout + randomPart;
					}
					// Listeners are notified on this background thread, only on the first load or
					// when the content differs.
					if ((getFeed()==null)||(!contentEquals(feed)))
					{
						setFeed(feed);
						notifyNewsChanged();
					}
					Thread.sleep(timeout);
					// The counter is reset only after a full load and sleep, so only consecutive
					// failures add up toward the reporting threshold.
					exception_counter = 0;
				}
				catch (RSSReaderException e)
				{
					exception_counter++;
					e.printStackTrace();
					try
					{
						// Reader failures back off for 60 s, other failures below for 5 s.
						Thread.sleep(60000);
					}
					catch (InterruptedException interrupted)
					{
						interrupt();
					}
					if(exception_counter == RETRY_ATTEMPT_LOG_ERROR)
					{
						sendRSSExceptionToCrashlytics(e);
					}
				}
				catch(InterruptedException e)
				{
					// Keep the interrupt flag so the loop stops
					interrupt();
				}
				catch(Exception e)
				{
					Log.e(TAG, "Exception. rss_uri: " + getUri() + " rss_type: " + getType().toString(), e);
					exception_counter++;
					e.printStackTrace();
					try
					{
						Thread.sleep(5000);
					}
					catch (InterruptedException interrupted)
					{
						interrupt();
					}
					if(exception_counter == RETRY_ATTEMPT_LOG_ERROR)
					{
						sendRSSExceptionToCrashlytics(e);
					}
				}				
			}
		}

		@Override
		public String toString()
		{
			return getClass().getSimpleName() +
					"-" + getId() +
					"@" + Integer.toHexString(System.identityHashCode(this));
		}
	}

	public enum MODE
	{
		SHORT,
		LONG
	}

	public enum RSSType
	{
		NEWS,
		FORECAST,
		AGENCY,
		NEIGHBOURHOOD
	}

	//endregion
	
	//to know the type of the feed

	private int refresh_interval_second_min;
	private int refresh_interval_second_max;
	private ReadThread mReadThread;
	private String mUri;
	private RSSFeed mfeed;
	private final RSSType mtype;


	private final Collection<NewsChangedListener> listeners = new CopyOnWriteArraySet<NewsChangedListener>();
	

	//to map the types and there feeds
	private static EnumMap<RSSType, RSS> mfeeds = new EnumMap<RSSType, RSS>(RSSType.class);

	static
	{			
		// Runs on the first use of RSS. The constructors reach ESmartLiveApplication for the
		// tablet structure and config, and each URL is built from the tablet ID known at this
		// moment; restart() rebuilds it later. FORECAST gets no instance.
		RSS feed_news = new RSS(RSSType.NEWS,getNewsURL());		
		RSS feed_agency = new RSS(RSSType.AGENCY,getAgencyURL());
		RSS feed_neighbourhood = new RSS(RSSType.NEIGHBOURHOOD,getNeighbourhoodURL());

		mfeeds.put(feed_news.getType(),feed_news);
		mfeeds.put(feed_agency.getType(),feed_agency);
		mfeeds.put(feed_neighbourhood.getType(),feed_neighbourhood);

		// Threads start only after all three feeds are in the map.
		for(RSS feed : mfeeds.values())	
        {
			feed.mReadThread.start();
        }
	}
	// return true if the content of the right is equal to the left.
	// This is done by compare each item of the feed
	 private boolean contentEquals(RSSFeed otherFeed)
	 {
		// Feeds are equal when their links, titles and item counts match and, position by
		// position, each item has the same link, title and publication date; the order of items
		// matters.
		RSSFeed thisFeed = getFeed();
		List<RSSItem> thisItems = null != thisFeed ? thisFeed.getItems() : Collections.<RSSItem> emptyList();
		List<RSSItem> otherItems = null != otherFeed ? otherFeed.getItems() : Collections.<RSSItem> emptyList();
		
		// Same reference, including both null.
		if (thisFeed == otherFeed)
			return true;
		if ((thisFeed == null) || (otherFeed == null) || 
			(!equals(thisFeed.getLink(), otherFeed.getLink())) ||
			(!equals(thisFeed.getTitle(), otherFeed.getTitle())))
			return false;
		
		if (!equals(Integer.valueOf(thisFeed.getItems().size()), Integer.valueOf(otherFeed.getItems().size())))
			return false;
		
		// check content of all items
		if (thisFeed.getItems().isEmpty())
			return true;
		
		for (int i = 0; i < thisItems.size(); i++)
		{
			RSSItem thisItem = thisItems.get(i);
			RSSItem otherItem = otherItems.get(i);
			
			// Two null items at the same position count as equal.
			if (thisItem == null && otherItem == null)
				continue;

			if ((thisItem == null) || (otherItem == null) || 
				(!equals(thisItem.getLink(), otherItem.getLink())) ||
				(!equals(thisItem.getTitle(), otherItem.getTitle())) || 
				(!equals(thisItem.getPubDate(), otherItem.getPubDate())))
				return false;
		}
		
		 return true;
	 }
	
	protected RSS(RSSType t,String u)
	{
		// Reads the intervals for the TabletConfig.RSS_TYPE of the same name; valueOf throws
		// IllegalArgumentException if no constant has that name.
		this(t, u,
				TabletConfig.getRssValue(TabletConfig.RSS_TYPE.valueOf(t.toString()), TabletConfig.RSS_VALUE_TYPE.REFRESH_INTERVAL_SECOND_MIN),
				TabletConfig.getRssValue(TabletConfig.RSS_TYPE.valueOf(t.toString()), TabletConfig.RSS_VALUE_TYPE.REFRESH_INTERVAL_SECOND_MAX));
	}
	
	protected RSS(RSSType t,String u,int refresh_interval_second_min,int refresh_interval_second_max)
	{		
		// Every enum constant is in values(), so only a null type fails here and raises
		// IllegalArgumentException.
		if (!(Arrays.asList(RSSType.values()).contains(t)))
		{
			throw new IllegalArgumentException("type invalid");
		}
		if ((u==null)||(u.trim().isEmpty()))
		{
			throw new IllegalArgumentException("Empty uri");
		}
			
		this.mUri = Uri.parse(u.trim()).toString();
		this.mtype = t;
		this.refresh_interval_second_min = refresh_interval_second_min;
		this.refresh_interval_second_max = refresh_interval_second_max;

		// Registers this instance so that structure and config changes reach onStructureChanged
		// and onConfigChanged, which both restart the feed.
		ESmartLiveApplication.getTabletStructure().setListener(this);
		ESmartLiveApplication.getTabletConfig().setListener(this);
		
		mReadThread = new ReadThread();
	}


	public void addListener(NewsChangedListener listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * Null-safe equality by compareTo: two nulls are equal, and a null first argument with a
	 * non-null second is unequal.
	 */
	public static <T extends Comparable<? super T>> boolean equals(T one, T two)
	{
		if (one == null)
			return two == null;
		
		return one.compareTo(two) == 0;
	}
	
	@Override
	protected void finalize() throws Throwable
	{		
		ESmartLiveApplication.getTabletStructure().removeListener(this);
		ESmartLiveApplication.getTabletConfig().removeListener(this);

		super.finalize();
	}
	
	/**
	 * Example: in "<p><img src=\"a.jpg?w=1\" /></p>" the first img tag is cut out, the text after
	 * src=" is taken up to the closing quote, and the earlier "?" shortens it, giving "a.jpg".
	 * Returns null when there is no img tag or no ">" after it.
	 */
	public static String getFirstImage(String text)
	{
		String term_1= "<img ";
		String term_2= ">";
		int start0 = text.indexOf(term_1);
		int end0 = text.indexOf(term_2,start0)+1;
		
		
		if ((start0 < 0)||(end0 <= start0))
			return null;
		
		String new_text = text.substring(start0, end0);
		
		term_1= "src=\"";
		term_2= "\"";
		String term_3 = "?";
		start0 = new_text.indexOf(term_1);
		int start = start0+term_1.length();
		int end = new_text.indexOf(term_2,start);
		int end_help = new_text.indexOf(term_3,start);
		if ((end_help>start0)&&(end_help<end))
			end = end_help;
		
		if ((start0 < 0)||(end <= start0))
			return null;
		
		return new_text.substring(start,end);				
	}
	
	/**
	 * Requires a loaded feed and an index within its items.
	 */
	public RSSItem getInfo(int index)
	{
		@SuppressWarnings("unchecked")
		List<RSSItem> items = mfeed.getItems();
		RSSItem item = items.get(index);		
		return item;
	}
	
	//see MODE.SHORT -> getInfos(count,MODE.SHORT);
	public String[] getInfos(int count)
	{
		return getInfos(count,MODE.SHORT);
	}

	private static String getAgencyURL()
	{
		// MessageFormat replaces {0} in the configured template with the tablet ID.
		return MessageFormat.format(TabletConfig.getAgencyNewsUrl(), getTabletIdForRSSFeeds());
	}

	private static String getNeighbourhoodURL()
	{
		return MessageFormat.format(TabletConfig.getCommunityNewsUrl(), getTabletIdForRSSFeeds());
	}

	private static String getNewsURL()
	{
		// The default locale's language code selects the news URL template.
		String languageCode = Locale.getDefault().getLanguage();
		return MessageFormat.format(TabletConfig.getLocalNewsUrl(languageCode), getTabletIdForRSSFeeds());
	}

	public static RSS getRSS(RSSType t)
	{		
		// Returns null for FORECAST, because the map holds no entry for it.
		return mfeeds.get(t);		
	}
	
	public static RSSFeed getRSSFeed(String type)
	{
		RSSType rss_type = RSSType.valueOf(type);
		return getRSS(rss_type).getFeed();
	}
	
	public static RSSFeed getRSSFeed(RSSType rss_type)
	{		
		return getRSS(rss_type).getFeed();
	}
	
	private static String getTabletIdForRSSFeeds()
	{
		String tabletId = ESmartLiveApplication.getTabletStructure().getTabletId();

		if(tabletId == null || tabletId.isEmpty())
		{
			tabletId = DEFAULT_RSS_TABLET_ID;
		}

		return tabletId;
	}

	@Override
	public void onConfigChanged()
	{
		restart();
	}
	
	@Override
	public void onStructureChanged()
	{
		restart();
	}
	
	private void notifyNewsChanged()
	{
		for (NewsChangedListener listener : listeners)
		{
			listener.onRSSUpdated(getType());
		}
	}
	
	/**
	 * Cuts out every segment from term_1 through the next term_2 and stops at a term_1 with no
	 * term_2 after it. Example: remove("a<img x/>b", "<img ", "/>") returns "ab".
	 */
	public static String remove(String text, String term_1, String term_2)
	{		
		int start = text.indexOf(term_1);
		int end = text.indexOf(term_2,start);
		
		while (start >= 0)
		{
			// Without a closing term there is nothing more to cut out
			if (end < 0)
				break;
			text = text.substring(0, start)+text.substring(end+term_2.length());
			start = text.indexOf(term_1);
			end = text.indexOf(term_2,start);
		}
		return text;
	}
	
	public void removeListener(NewsChangedListener listener)
	{
		listeners.remove(listener);
	}
	
	public void restart()
	{
		// The old thread stops at its next interrupted sleep or loop check; a new thread is
		// started in every case with the re-read URI and intervals.
		if ((mReadThread!=null)&&(!mReadThread.isInterrupted()))
			mReadThread.interrupt();
		
		// FORECAST has no URL builder, so its URI would stay unchanged.
		if (mtype==RSSType.AGENCY)
			this.mUri = Uri.parse(getAgencyURL().trim()).toString();
		else if (mtype==RSSType.NEIGHBOURHOOD)
			this.mUri =  Uri.parse(getNeighbourhoodURL().trim()).toString();
		else if (mtype==RSSType.NEWS)
			this.mUri = Uri.parse(getNewsURL().trim()).toString();
		
		this.refresh_interval_second_min = TabletConfig.getRssValue(TabletConfig.RSS_TYPE.valueOf(mtype.toString()), TabletConfig.RSS_VALUE_TYPE.REFRESH_INTERVAL_SECOND_MIN);
		this.refresh_interval_second_max = TabletConfig.getRssValue(TabletConfig.RSS_TYPE.valueOf(mtype.toString()), TabletConfig.RSS_VALUE_TYPE.REFRESH_INTERVAL_SECOND_MAX);
		mReadThread = new ReadThread();
		mReadThread.start();
	}
	
	/**
	 * The array always has count slots; slots beyond the number of items stay null. Requires a
	 * loaded feed.
	 */
	private String[] getInfos(int count,MODE mode)
	{			
		String term = " <a>[...]</a>";
		String[] result = new String[count];
		int i=0;
		for (RSSItem value : getFeed().getItems())
		{
			if (i==count)
				break;
			
			switch (mode)
			{
				case SHORT:
					result[i] = value.getTitle() + term;
					break;
				case LONG:
					// Img tags are stripped first. Descriptions of 200 or more characters are cut
					// at the first space at or after index 180, or kept whole if there is none.
					// Example: 250 characters with a space at 185 give the first 185 characters
					// plus the "[...]" link.
					String description = remove(value.getDescription(),"<img ","/>");
					int length = description.length();
					if (length < 200)
						result[i] = "<b>" + value.getTitle() + "</b><br/> " + description;
					else
					{
						int end = description.indexOf(" ",180);
						if (end < 0)
							end = length;
						result[i] = "<b>" + value.getTitle() + "</b><br/> " + description.substring(0,end)+term;
					}
					break;
				default:
					break;
			}
			i++;
		}

		return result;
	}
	
	public RSSFeed getFeed()
	{
		// Null until the first successful load.
		return mfeed;
	}
	
	public RSSType getType()
	{
		return mtype;
	}
	
	public String getUri()
	{
		return mUri;
	}
	
	protected void setFeed(RSSFeed feed)
	{		
		this.mfeed = feed;
	}	
}
