package ch.dalranex.esmartlive.model.xmpp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.w_2;

import app.protocol.ErrorCode;

import app.livedata.ConsumableEvent;

/**
 * Holds the latest XMPP error for observers as a LiveData stream.
 */
public class XmppErrorDataSource {

    private w_2<ConsumableEvent<ErrorCode>> errorsLiveData = new w_2<>();

    public void setXmppError(ErrorCode errorCode) {
        // A new ConsumableEvent is made per call, so the same code reported twice still gives two
        // distinct values.
        errorsLiveData.n(new ConsumableEvent<>(errorCode));
    }

    public LiveData getErrorsFromXmpp() {
        return errorsLiveData;
    }
}
