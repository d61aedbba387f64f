/*
 * Checks the call DAO against an in-memory Room database built fresh for each test, covering the
 * insert, the row counts both update queries return, and lookups by call id.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import app.model.CallarenCall;
import call.CallOutcome;
import ch.dalranex.esmartlive.db.ESmartAppDatabase;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallarenCallDaoTest {
    private ESmartAppDatabase database;

    @Before
    public void open() {
        // allowMainThreadQueries lets the test call the DAO directly on its own thread, and the
        // in-memory data is gone once close runs.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ESmartAppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void updatesAndReadsBackTheInsertedCall() {
        CallarenCallDao dao = database.callarenCallDao();
        // Passes 0 as the id, and the check further down expects the stored row to carry a
        // positive one.
        dao.insert(new CallarenCall(0L, "call-7", "Door", new Date(1000L), "", CallOutcome.IGNORED, false, "tab-1"));

        assertEquals(1, dao.updateDoorOpenAndState("call-7", true, CallOutcome.ANSWERED));
        // An unknown call id matches no row, so the count is 0 and nothing changes.
        assertEquals(0, dao.updateState("no-such-call", CallOutcome.MISSED));

        CallarenCall call = dao.getCall("call-7");
        assertEquals(CallOutcome.ANSWERED, call.getState());
        assertTrue(call.isDoorOpen());
        assertEquals(1000L, call.getReceivedOn().getTime());
        assertTrue(call.getId() > 0);
        // getCall returns null rather than failing for an unknown id.
        assertNull(dao.getCall("no-such-call"));
    }
}
