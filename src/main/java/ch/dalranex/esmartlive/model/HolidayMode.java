/*
 * Holds the holiday-mode flag and its end date and reports changes of the flag to listeners.
 * setIsOn notifies only when the value actually changes, and on switch-on it passes the current
 * end date. For listeners to receive a new date, setEndDate must be called before setIsOn(true).
 * reset clears both values without notifying.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;

import app.util.CrashReporter;

import java.util.Collection;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArraySet;

public class HolidayMode {
    /**
     * A copy-on-write set ignores duplicate listeners and lets a listener remove itself during a
     * callback without disturbing the loop.
     */
    private final Collection<HolidayModeListener> mListeners = new CopyOnWriteArraySet<>();
    private Date mEndDate;
    private boolean isOn;

    public void addListener(HolidayModeListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(HolidayModeListener listener) {
        mListeners.remove(listener);
    }

    public void setIsOn(boolean flow) {
        if (isOn != flow) {
            isOn = flow;
            if (flow) {
                for(HolidayModeListener listener : mListeners) {
                    // Each listener's exception is caught, printed and reported, so one failing
                    // listener does not stop the rest.
                    try {
                        listener.onHolidayModeOnReceived(mEndDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.recordException(e);
                    }
                }
            } else {
                for(HolidayModeListener listener : mListeners) {
                    try {
                        listener.onHolidayModeOffReceived();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.recordException(e);
                    }
                }
            }
        }
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public boolean isOn() {
        return isOn;
    }

    public void reset() {
        isOn = false;
        mEndDate = null;
    }

    public void setEndDate(Date mEndDate) {
        this.mEndDate = mEndDate;
    }
}
