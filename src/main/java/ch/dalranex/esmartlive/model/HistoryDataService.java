/*
 * Caches history series per HistoryDataType key and requests them when needed: from the demo data
 * source in demo mode, otherwise over the XMPP connection. A request goes out when a getter finds
 * nothing cached, or finds data older than its period's expiry. Getters always answer at once,
 * with a copy of the cached array, a placeholder array or the "Wh" unit, and never wait for the
 * request. Fresh results arrive through setData, which stores them and tells every registered
 * listener to read the getters again. reset drops the cache but keeps the listeners.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.HistoryDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.protocol.MessageType;
import app.protocol.StatisticsPeriod;

public class HistoryDataService {
    private final Map<HistoryDataType, HistoryData> mData = new HashMap<>();
    private final List<HistoryDataListener> mListenerList = new ArrayList<>();
    private String TAG = HistoryDataService.class.getSimpleName();
    /**
     * Expiry ages in milliseconds, compared with the stored timestamp. 60 * 1000 * 60 is 3,600,000
     * ms, one hour, for week, month and year. Day data expires after 300,000 ms (five minutes) and
     * hour data after 30,000 ms.
     */
    private static final long WEEK_TIME_EXPIRE = 60 * 1000 * 60;
    private static final long DAY_TIME_EXPIRE = 60 * 1000 * 5;
    private static final long HOUR_TIME_EXPIRE = 1000 * 30;
    private static final long MONTH_TIME_EXPIRE = 60 * 1000 * 60;
    private static final long YEAR_TIME_EXPIRE = 60 * 1000 * 60;


    /**
     * Number of zero slots in the placeholder getCurrent returns before data exists, e.g. 24 for a
     * day or 7 for a week.
     */
    private static EnumMap<StatisticsPeriod, Integer> rawDataSize = new EnumMap<>(StatisticsPeriod.class);

    static {
        rawDataSize.put(StatisticsPeriod.hour, 12);
        rawDataSize.put(StatisticsPeriod.day, 24);
        rawDataSize.put(StatisticsPeriod.week, 7);
        rawDataSize.put(StatisticsPeriod.month, 31);
        rawDataSize.put(StatisticsPeriod.year, 12);
        rawDataSize.put(StatisticsPeriod.past12months, 12);
    }

    private void initData(int[] data) {
        Arrays.fill(data, 0);
    }

    /**
     * In demo mode the request goes only to the demo data and returns early, so no history request
     * is sent over the XMPP connection.
     */
    private static void requestHistoryData(Context appContext, HistoryDataType historyDataType) {
        if (ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getDemoMode().uploadHistory(appContext, historyDataType.type, historyDataType.periodType);
            return;
        }
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.history, historyDataType.type, historyDataType.periodType, historyDataType.mMeterId, historyDataType.mSecondaryAddress);
    }

    /**
     * @return copy of HistoryData.getComparison1()
     */
    public int[] getComparison1(Context context, HistoryDataType historyDataType) {
        int[] data;
        // On a cache hit only hour and day periods are checked for age, matched here against
        // getPeriod(). Stale data is still copied and returned while the refresh is requested.
        if (mData.get(historyDataType) != null && mData.get(historyDataType).getComparison1() != null) {
            if ((StatisticsPeriod.hour.matches(mData.get(historyDataType).getPeriod()) && mData.get(historyDataType).getTimestamp() + HOUR_TIME_EXPIRE < System.currentTimeMillis())
                    || (StatisticsPeriod.day.matches(mData.get(historyDataType).getPeriod()) && mData.get(historyDataType).getTimestamp() + DAY_TIME_EXPIRE < System.currentTimeMillis())) {
                requestHistoryData(context, historyDataType);
            }
            // A copy is returned, so callers cannot change the cached array.
            data = new int[mData.get(historyDataType).getComparison1().length];
            System.arraycopy(mData.get(historyDataType).getComparison1(), 0, data, 0, mData.get(historyDataType).getComparison1().length);
        } else {
            // With no cached data the result is an empty array and a request is sent; a call after
            // setData has stored the result returns real values.
            data = new int[0];
            initData(data);
            requestHistoryData(context, historyDataType);
        }
        return data;
    }

    /**
     * @return copy of HistoryData.getComparison2()
     */
    public int[] getComparison2(Context context, HistoryDataType historyDataType) {
        int[] data;
        if (mData.get(historyDataType) != null && mData.get(historyDataType).getComparison2() != null) {
            if ((StatisticsPeriod.hour.matches(mData.get(historyDataType).getPeriod()) && mData.get(historyDataType).getTimestamp() + HOUR_TIME_EXPIRE < System.currentTimeMillis())
                    || (StatisticsPeriod.day.matches(mData.get(historyDataType).getPeriod()) && mData.get(historyDataType).getTimestamp() + DAY_TIME_EXPIRE < System.currentTimeMillis())) {
                requestHistoryData(context, historyDataType);
            }
            data = new int[mData.get(historyDataType).getComparison2().length];
            System.arraycopy(mData.get(historyDataType).getComparison2(), 0, data, 0, mData.get(historyDataType).getComparison2().length);
        } else {
            data = new int[0];
            initData(data);
            requestHistoryData(context, historyDataType);
        }
        return data;
    }

    /**
     * @return copy of HistoryData.getCurrent()
     */
    public int[] getCurrent(Context context, HistoryDataType historyDataType) {
        int[] data;
        if (mData.get(historyDataType) != null && mData.get(historyDataType).getCurrent() != null) {
            // Unlike the comparison getters, this one checks five period types against
            // getPeriodType(), each with its own expiry. past12months data has no expiry here and
            // is only requested when missing. Example: day data stored at timestamp T is requested
            // again on any call after T + 300,000 ms.
            if ((StatisticsPeriod.hour.equals(mData.get(historyDataType).getPeriodType()) && mData.get(historyDataType).getTimestamp() + HOUR_TIME_EXPIRE < System.currentTimeMillis())
                    || (StatisticsPeriod.day.equals(mData.get(historyDataType).getPeriodType()) && mData.get(historyDataType).getTimestamp() + DAY_TIME_EXPIRE < System.currentTimeMillis())
                    || (StatisticsPeriod.week.equals(mData.get(historyDataType).getPeriodType()) && mData.get(historyDataType).getTimestamp() + WEEK_TIME_EXPIRE < System.currentTimeMillis())
                    || (StatisticsPeriod.month.equals(mData.get(historyDataType).getPeriodType()) && mData.get(historyDataType).getTimestamp() + MONTH_TIME_EXPIRE < System.currentTimeMillis())
                    || (StatisticsPeriod.year.equals(mData.get(historyDataType).getPeriodType()) && mData.get(historyDataType).getTimestamp() + YEAR_TIME_EXPIRE < System.currentTimeMillis())) {
                requestHistoryData(context, historyDataType);
            }
            data = new int[mData.get(historyDataType).getCurrent().length];
            System.arraycopy(mData.get(historyDataType).getCurrent(), 0, data, 0, mData.get(historyDataType).getCurrent().length);
        } else {
            // The placeholder has the period's slot count, so a day chart gets 24 zeros rather
            // than an empty array.
            data = new int[rawDataSize.get(historyDataType.periodType)];
            initData(data);
            requestHistoryData(context, historyDataType);
        }
        return data;
    }

    /**
     * @return getUnit() or default value "Wh"
     */
    public String getUnits(Context context, HistoryDataType historyDataType) {
        String res;
        // A missing unit falls back to "Wh" and also triggers a request.
        if (mData.get(historyDataType) != null && mData.get(historyDataType).getUnit() != null) {
            res = mData.get(historyDataType).getUnit();
        } else {
            res = "Wh";
            requestHistoryData(context, historyDataType);
        }
        return res;
    }

    public void removeListener(HistoryDataListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Listeners stay registered; the next getter call for any key finds nothing and sends a new
     * request.
     */
    public void reset() {
        mData.clear();
    }

    /**
     * Replaces any entry for an equal key and notifies each listener synchronously on the calling
     * thread. Listeners receive no arguments and must call the getters to read the new data.
     */
    public void setData(HistoryDataType historyDataType, HistoryData data) {
        mData.put(historyDataType, data);
        if (mListenerList.size() > 0) {
            for (HistoryDataListener listener : mListenerList) {
                listener.onHistoryDataChanged();
            }
        }
    }

    /**
     * The list allows duplicates, so a listener added twice is notified twice; removeListener
     * removes one occurrence per call.
     */
    public void setListener(HistoryDataListener listener) {
        mListenerList.add(listener);
    }
}
