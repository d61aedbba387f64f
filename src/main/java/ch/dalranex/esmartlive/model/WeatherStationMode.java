/*
 * Holds the latest weather station notification type and scene number, and tells registered
 * listeners about each reception. setInfoReceived stores the converted type and the scene, then
 * calls every listener. setNoInfoReceived resets both fields to UNKNOWN and 0 before notifying. A
 * listener exception is printed and sent to CrashReporter, so one failing listener does not stop
 * the others.
 */
package ch.dalranex.esmartlive.model;

import app.util.CrashReporter;

import ch.dalranex.esmartlive.model.listeners.WeatherStationModeListener;
import ch.dalranex.esmartlive.model.pushalert.WeatherStationNotificationType;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class WeatherStationMode {
    /**
     * A copy-on-write set ignores duplicate registrations and lets listeners add or remove
     * themselves during a notification loop without a ConcurrentModificationException.
     */
    private final Collection<WeatherStationModeListener> mListeners = new CopyOnWriteArraySet<>();

    private WeatherStationNotificationType notificationType = WeatherStationNotificationType.UNKNOWN;
    private int sceneNum = 0;

    public void addListener(WeatherStationModeListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(WeatherStationModeListener listener) {
        mListeners.remove(listener);
    }

    public void reset() {
        notificationType = WeatherStationNotificationType.UNKNOWN;
        sceneNum = 0;
    }

    public void setInfoReceived(int notType, int scn) {
        // The raw int is converted through WeatherStationNotificationType.getTypeValue. There is
        // no equality check, so listeners are called on every call even when the values are
        // unchanged.
        notificationType = WeatherStationNotificationType.getTypeValue(notType);
        sceneNum = scn;

        for (WeatherStationModeListener n : mListeners) {
            try {
                n.onWeatherStationEvent(notificationType, sceneNum);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        }
    }

    public void setNoInfoReceived() {
        // Fields are cleared before listeners run, so a getter called inside a callback already
        // returns UNKNOWN and 0.
        reset();
        for (WeatherStationModeListener n : mListeners) {
            try {
                n.onNoWeatherInfoReceived();
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        }
    }

    public WeatherStationNotificationType getNotificationType() {
        return notificationType;
    }

    public int getSceneNum() {
        return sceneNum;
    }
}
