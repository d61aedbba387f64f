/*
 * Parcelable result callback that travels as a binder. Writing it to a parcel creates a
 * LocalResultStub the first time and writes that stub's binder; reading one back wraps the
 * incoming binder through IResultReceiver.Stub.asInterface. Results reaching the stub go to the
 * onReceiveResult hook. Because handler is a final field fixed to null, the stub always calls the
 * hook directly on the delivering thread and never posts a ResultRunnable.
 */
package app.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver2 implements Parcelable {

    /**
     * Rebuilds a receiver from the binder that writeToParcel wrote.
     */
    public static final Creator<ResultReceiver2> CREATOR = new Creator<ResultReceiver2>() {
        @Override
        public ResultReceiver2 createFromParcel(Parcel in) {
            return new ResultReceiver2(in);
        }

        @Override
        public ResultReceiver2[] newArray(int size) {
            return new ResultReceiver2[size];
        }
    };

    final boolean isLocal = false;

    final Handler handler = null;

    IResultReceiver receiver;

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create one stub, and every parcel carries the
        // same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalResultStub();
            }
            // Written as a strong binder; the parcel constructor reads it back with
            // readStrongBinder.
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    class LocalResultStub extends IResultReceiver.Stub {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            final Handler handler = ResultReceiver2.this.handler;
            if (handler != null) {
                handler.post(ResultReceiver2.this.new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver2.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    ResultReceiver2(Parcel in) {
        // In another process this yields a Proxy; in the writing process, asInterface returns the
        // original LocalResultStub.
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    class ResultRunnable implements Runnable {
        final int resultCode;

        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            // Runs the outer receiver's onReceiveResult with the captured code and data.
            onReceiveResult(resultCode, resultData);
        }
    }
}
