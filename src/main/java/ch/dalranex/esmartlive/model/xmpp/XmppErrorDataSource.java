/*
 * Publishes XMPP error codes to LiveData observers as ConsumableEvent wrappers; postValue allows
 * any calling thread, and rapid posts may coalesce into the latest one.
 */
package ch.dalranex.esmartlive.model.xmpp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.protocol.ErrorCode;

import app.livedata.ConsumableEvent;

public class XmppErrorDataSource {

    private MutableLiveData<ConsumableEvent<ErrorCode>> errorsLiveData = new MutableLiveData<>();

    public void setXmppError(ErrorCode errorCode) {
        errorsLiveData.postValue(new ConsumableEvent<>(errorCode));
    }

    public LiveData getErrorsFromXmpp() {
        return errorsLiveData;
    }
}
