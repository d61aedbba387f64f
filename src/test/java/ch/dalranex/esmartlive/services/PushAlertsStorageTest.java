/*
 * Saves 31 door alerts with ids 1 to 31 and one with id 0 into PushAlertsStorage, then reads the
 * history back to check the cap, the order and the dropped zero id.
 */
package ch.dalranex.esmartlive.services;

import static org.junit.Assert.assertEquals;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PushAlertsStorageTest {

    @Test
    public void keepsTheLast30AlertsAndDropsOnesWithoutId() {
        // Runs AsyncTask work inline on the calling thread, so each saveAlert finishes before the
        // next one and before readAlertHistory.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        PushAlertsStorage storage = new PushAlertsStorage(RuntimeEnvironment.getApplication());

        for (int id = 1; id <= 31; id++) {
            storage.saveAlert("{\"type\":\"door\",\"alert_id\":" + id + "}");
        }
        storage.saveAlert("{\"type\":\"door\",\"alert_id\":0}");

        ArrayList<IPushAlert> alerts = storage.readAlertHistory();
        // 31 valid saves exceed a cap of 30 by one, so id 1, the oldest, is gone and ids 2 to 31
        // remain oldest first. The id 0 alert adds nothing.
        assertEquals(30, alerts.size());
        assertEquals(2, alerts.get(0).getAlertId());
        assertEquals(31, alerts.get(29).getAlertId());
    }
}
