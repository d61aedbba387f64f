/*
 * Calls the subclass's refresh on a background Timer thread, starting 2 seconds after construction
 * and then at a fixed period.
 */
package app.infobox;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses a Timer to periodically call refresh()
 */
abstract class TimedDataSource extends RefreshableInfoDataSource {
    private Timer timer;

    private TimerTask timerTask= new TimerTask(){
        @Override
        public void run(){
            refresh();
        }
    };

    // interval in seconds or 0 (no auto refresh)
    TimedDataSource(int refreshIntervalSeconds) {
        super();
        timer = new Timer();
        schedule(refreshIntervalSeconds);
    }

    /**
     * Any earlier timer is cancelled and replaced. A period of 120 seconds repeats every 120000
     * ms, while 0 or less schedules nothing.
     */
    private void schedule(final int refreshIntervalSeconds) {
        timer.cancel();
        timer.purge();
        timer = new Timer();

        if (refreshIntervalSeconds > 0) {
            timer.schedule(timerTask, 2000L, 1000 * refreshIntervalSeconds);
        }
    }
}
