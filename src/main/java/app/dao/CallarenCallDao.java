package app.dao;

import androidx.lifecycle.LiveData;

import app.model.CallarenCall;
import call.CallOutcome;

import java.util.List;

/**
 * Access to stored callaren calls. The update methods locate rows by callId, not by id.
 */
public interface CallarenCallDao {

    void insert(CallarenCall callarenCall);

    LiveData<List<CallarenCall>> getCallsByTabletUid(String tabletUid);

    void delete(CallarenCall callarenCall);

    /**
     * Returns the number of rows changed. The result is 0 when no row has that callId.
     */
    int updateDoorOpenAndState(String callId, boolean doorOpen, CallOutcome state);

    /**
     * Returns null when no row has that callId.
     */
    CallarenCall getCall(String callId);

    int updateState(String callId, CallOutcome state);

    int updateSnapshotUri(String callId, String snapshotUri);

}
