package app.repository;

import androidx.lifecycle.LiveData;

import app.dao.CallarenCallDao;
import app.model.CallarenCall;

import call.CallOutcome;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The stored history of intercom calls. Writes run on the executor; reads of a single call block
 * and belong on a background thread.
 */
public class CallarenCallRepository {

    private final Executor executor;
    private final CallarenCallDao dao;

    public CallarenCallRepository(Executor executor, CallarenCallDao dao) {
        this.executor = executor;
        this.dao = dao;
    }

    public LiveData<List<CallarenCall>> getCallsForTablet(String tabletUid) {
        return dao.getCallsByTabletUid(tabletUid);
    }

    /** The call with that callId, or null. */
    public CallarenCall getCall(String callId) {
        return dao.getCall(callId);
    }

    /**
     * Records a call that rang here as answered by someone else until this tablet learns more;
     * a call already recorded under that callId is left as it is. Blocks, so that what follows
     * finds the call.
     */
    public void recordAnsweredByOther(String callId, String caller, String tabletUid) {
        if (dao.getCall(callId) == null) {
            dao.insert(new CallarenCall(0L, callId, caller, new Date(), "", CallOutcome.ANSWERED_BY_SOMEONE_ELSE, false, tabletUid));
        }
    }

    public void updateCallStatus(String callId, CallOutcome state) {
        executor.execute(() -> dao.updateState(callId, state));
    }

    public void updateCallState(String callId, boolean doorOpen, CallOutcome state) {
        executor.execute(() -> dao.updateDoorOpenAndState(callId, doorOpen, state));
    }

    public void updateSnapshot(String callId, String snapshotUri) {
        executor.execute(() -> dao.updateSnapshotUri(callId, snapshotUri));
    }

    /** Removes the call from the history. */
    public void updateCall(CallarenCall call) {
        executor.execute(() -> dao.delete(call));
    }
}
