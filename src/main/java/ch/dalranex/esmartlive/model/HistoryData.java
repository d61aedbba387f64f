/*
 * Holds one meter history result: unit, period label and type, meter id and secondary address, and
 * the current and two comparison value arrays. Every setter also stamps mTimestamp with the
 * current wall-clock time, so the timestamp marks the last modification unless setTimestamp
 * overrides it.
 */
package ch.dalranex.esmartlive.model;

import java.util.Arrays;
import java.util.Calendar;

import app.protocol.StatisticsPeriod;

public class HistoryData {

    private String mUnit;
    private String mPeriod;
    private StatisticsPeriod mPeriodType;
    private Integer mMeterId;
    private long mSecondaryAddress;
    /**
     * Milliseconds since the epoch from System.currentTimeMillis. Setting several fields one after
     * another leaves the time of the last set.
     */
    private long mTimestamp;
    /**
     * The value arrays are kept as the references passed in, not copied.
     */
    private int[] mCurrent;
    private int[] mComparison1;
    private int[] mComparison2;

    StatisticsPeriod getPeriodType() {
        return mPeriodType;
    }

    public void setComparison1(int[] comparison1) {
        mComparison1 = comparison1;
        mTimestamp = System.currentTimeMillis();
    }

    public void setComparison2(int[] comparison2) {
        mComparison2 = comparison2;
        mTimestamp = System.currentTimeMillis();
    }

    public void setCurrent(int[] current) {
        mCurrent = current;
        mTimestamp = System.currentTimeMillis();
    }

    public void setMeterId(Integer meterId) {
        mMeterId = meterId;
        mTimestamp = System.currentTimeMillis();
    }

    public void setPeriod(String period) {
        mPeriod = period;
        mTimestamp = System.currentTimeMillis();
    }

    public void setPeriodType(StatisticsPeriod periodType) {
        mPeriodType = periodType;
        mTimestamp = System.currentTimeMillis();
    }

    public void setSecondaryAddress(long secondaryAddress) {
        mSecondaryAddress = secondaryAddress;
        mTimestamp = System.currentTimeMillis();
    }

    public void setStart(Calendar start) {
        mTimestamp = System.currentTimeMillis();
    }

    public void setStop(Calendar stop) {
        mTimestamp = System.currentTimeMillis();
    }

    public void setUnit(String unit) {
        mUnit = unit;
        mTimestamp = System.currentTimeMillis();
    }

    /**
     * Arrays are printed element by element through Arrays.toString, and a null array prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "HistoryData{" +
                "mUnit='" + mUnit + '\'' +
                ", mPeriod='" + mPeriod + '\'' +
                ", mPeriodType=" + mPeriodType +
                ", mMeterId=" + mMeterId +
                ", mSecondaryAddress=" + mSecondaryAddress +
                ", mCurrent=" + Arrays.toString(mCurrent) +
                ", mComparison1=" + Arrays.toString(mComparison1) +
                ", mComparison2=" + Arrays.toString(mComparison2) +
                ", mTimestamp=" + mTimestamp +
                '}';
    }

    int[] getComparison1() {
        return mComparison1;
    }

    int[] getComparison2() {
        return mComparison2;
    }

    public int[] getCurrent() {
        return mCurrent;
    }

    Integer getMeterId() {
        return mMeterId;
    }

    public String getPeriod() {
        return mPeriod;
    }

    long getSecondaryAddress() {
        return mSecondaryAddress;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Overwrites the stamp directly; a later call to any other setter replaces it again with the
     * current time.
     */
    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public String getUnit() {
        return mUnit;
    }
}
