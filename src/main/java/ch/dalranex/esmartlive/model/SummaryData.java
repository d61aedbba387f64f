/*
 * Caches a mini plot series with its unit and per-meter consumption goals, and keeps them fresh by
 * requesting data through the XMPP connection helper from a Handler. Static getters read the
 * instance returned by ESmartLiveApplication.getSummaryData(). While no summary is saved, they
 * call checkSummary to request one now and again after 10 s. Each setter marks the summary saved
 * and moves the next request 10 s ahead, so requests keep recurring while responses arrive. reset
 * clears the cache so the next getter call starts a fetch, and listeners in a static list hear
 * about new values and goals.
 */
package ch.dalranex.esmartlive.model;

import android.os.Handler;
import android.os.Message;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.SummaryDataListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.protocol.ConsumptionGoal;
import app.protocol.MessageType;
import app.protocol.MeterType;
import app.protocol.Unit;

/**
 * Summary data: mini plot values and consumption objectives.
 */
public class SummaryData {
	/**
	 * Each message with SUMMARY_WHAT_ID sends one data request; the weak reference lets the owner
	 * be collected while messages are still queued, in which case the message does nothing.
	 */
	static class RequestSummaryHandler extends Handler {
		private final WeakReference<SummaryData> mThread;

		RequestSummaryHandler(final SummaryData summaryData) {
			mThread = new WeakReference<SummaryData>(summaryData);
		}

		@Override
		public void handleMessage(final Message msg) {
			final SummaryData thread = mThread.get();
			if (thread != null) {
				ESmartLiveApplication.getXmppConnHelper().getRequest(
						MessageType.data);
			}
		}
	}

	private static final int SUMMARY_WHAT_ID = 1;
	/**
	 * Both are 10 * 1000 = 10000 ms; SUMMARY_TIME_EXPIRE is the delay before the retry and between
	 * a response and the next request.
	 */
	private static final long REQUEST_TIME_EXPIRE = 10 * 1000, SUMMARY_TIME_EXPIRE = REQUEST_TIME_EXPIRE; // (ms)
	// --------------------------------------------------------------------------------------------
	private static List<SummaryDataListener> mListenerList = new ArrayList<SummaryDataListener>();

	// --------------------------------------------------------------------------------------------
	private Unit mMiniPlotGlobalUnit;
	private int mMiniPlotGlobalValues[];
	private Map<MeterType, ConsumptionGoal> mObjectives = new HashMap<MeterType, ConsumptionGoal>();
	// --------------------------------------------------------------------------------------------
	private volatile boolean isSummarySaved; // Is there any summary saved?
	/**
	 * Built with no Looper argument, so the Handler binds to the Looper of the thread constructing
	 * SummaryData and runs handleMessage there.
	 */
	private RequestSummaryHandler mRequestSummaryHandler = new RequestSummaryHandler(
			this);

	private synchronized void checkSummary() {
		if (!isSummarySaved) {
			// The guard stops repeated getter calls from stacking requests: the first call queues
			// an immediate request plus a retry 10 s later, and later calls add nothing while
			// either is pending.
			if (!mRequestSummaryHandler.hasMessages(SUMMARY_WHAT_ID)) {
				mRequestSummaryHandler.sendEmptyMessage(SUMMARY_WHAT_ID);
				mRequestSummaryHandler.sendEmptyMessageDelayed(SUMMARY_WHAT_ID, SUMMARY_TIME_EXPIRE);
			}
		}
	}

	public static int getObjectiveConsumed(final MeterType meterType) {
		ConsumptionGoal objectives = ESmartLiveApplication
				.getSummaryData().getObjectives(meterType);
		// Hot water falls back to the water goal when no hotwater goal is stored; the other two
		// getters and hasObjectiveData use the same fallback.
		if (objectives == null && meterType == MeterType.hotwater) {
			objectives = ESmartLiveApplication
					.getSummaryData().getObjectives(MeterType.water);
		}
		// Runs even when a goal was found, so reading a value after reset starts a fetch; with no
		// goal the result is 0.
		ESmartLiveApplication.getSummaryData().checkSummary();
		if (objectives == null)
			return 0;
		return objectives.getConsumedValue();
	}

	public static int getObjectiveMax(final MeterType meterType) {
		ConsumptionGoal objectives = ESmartLiveApplication
				.getSummaryData().getObjectives(meterType);
		if (objectives == null && meterType == MeterType.hotwater) {
			objectives = ESmartLiveApplication
					.getSummaryData().getObjectives(MeterType.water);
		}
		ESmartLiveApplication.getSummaryData().checkSummary();
		if (objectives == null)
			return 0;
		return objectives.getMaxValue();
	}

	public static int getObjectiveTarget(final MeterType meterType) {
		ConsumptionGoal objectives = ESmartLiveApplication
				.getSummaryData().getObjectives(meterType);
		if (objectives == null && meterType == MeterType.hotwater) {
			objectives = ESmartLiveApplication
					.getSummaryData().getObjectives(MeterType.water);
		}
		ESmartLiveApplication.getSummaryData().checkSummary();
		if (objectives == null)
			return 0;
		return objectives.getTargetValue();
	}

	private ConsumptionGoal getObjectives(final MeterType meterType) {
		return mObjectives.get(meterType);
	}

	public static boolean hasObjectiveData(final MeterType meterType) {
		if (meterType == MeterType.hotwater) {
			return (ESmartLiveApplication.getSummaryData().mObjectives
					.containsKey(MeterType.water) || ESmartLiveApplication
					.getSummaryData().mObjectives.containsKey(MeterType.hotwater));
		}
		return ESmartLiveApplication.getSummaryData().mObjectives
				.containsKey(meterType);
	}

	/**
	 * Remove listener
	 * 
	 * @param summaryListener
	 *            - The target listener
	 */
	public static void removeListener(final SummaryDataListener summaryListener) {
		mListenerList.remove(summaryListener);
	}

	/*
	 * Reschedules the next summary request after the expiry delay.
	 */
	private synchronized void resetSummaryExpire() {
		// Removing pending messages first leaves one request queued, 10 s after the latest
		// response.
		mRequestSummaryHandler.removeMessages(SUMMARY_WHAT_ID);
		mRequestSummaryHandler.sendEmptyMessageDelayed(SUMMARY_WHAT_ID, SUMMARY_TIME_EXPIRE);
	}

	/**
	 * Register listener
	 * 
	 * @param summaryListener
	 *            - The target listener
	 */
	public static void setListener(final SummaryDataListener summaryListener) {
		mListenerList.add(summaryListener);
	}

	public Unit getMiniPlotGlobalUnit() {
		return mMiniPlotGlobalUnit;
	}

	public int[] getMiniPlotGlobalValues() {
		if (mMiniPlotGlobalValues == null) {
			// A new array of seven zeros on each call while nothing is stored, so writing into it
			// does not change the cache.
			final int mDefaultValues[] = new int[7];
			for (int i = 0; i < mDefaultValues.length; ++i)
				mDefaultValues[i] = 0;
			return mDefaultValues;
		}
		return mMiniPlotGlobalValues;
	}

	/*
	 * After this call, we should request summary again if it is expired.
	 */
	public synchronized void reset() {
		isSummarySaved = false;
		mMiniPlotGlobalValues = null;
		// clear empties the map object that was handed to setObjectives, so the caller's own map
		// is emptied too; queued requests are left in place.
		if (mObjectives != null)
			mObjectives.clear();
	}

	/**
	 * Unlike the other setters, changing the unit notifies no listeners.
	 */
	public void setMiniPlotGlobalUnit(final Unit mMiniPlotGlobalUnit) {
		this.mMiniPlotGlobalUnit = mMiniPlotGlobalUnit;
		// Set summary flag as TRUE - because we just get useful info.
		isSummarySaved = true;
		resetSummaryExpire();
	}

	public void setMiniPlotGlobalValues(final int mMiniPlotGlobalValues[]) {
		this.mMiniPlotGlobalValues = mMiniPlotGlobalValues;

		if (mListenerList != null && mListenerList.size() > 0) {
			// The list is an ArrayList iterated directly, so a listener that registers or removes
			// one inside onSummaryDataChanged makes this loop throw
			// ConcurrentModificationException.
			for (final SummaryDataListener summaryListener : mListenerList) {
				summaryListener.onSummaryDataChanged();
			}
		}

		// Set summary flag as TRUE - because we just get useful info.
		isSummarySaved = true;
		resetSummaryExpire();
	}

	public void setObjectives(
			final Map<MeterType, ConsumptionGoal> mObjectives) {
		// Keeps the caller's map by reference rather than copying it; passing null makes later
		// getObjectives calls throw.
		this.mObjectives = mObjectives;

		if (mListenerList != null && mListenerList.size() > 0) {
			for (final SummaryDataListener summaryListener : mListenerList) {
				summaryListener.onSummaryDataChanged();
			}
		}

		// Set summary flag as TRUE - because we just get useful info.
		isSummarySaved = true;
		resetSummaryExpire();
	}
}
