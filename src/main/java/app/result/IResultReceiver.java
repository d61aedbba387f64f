/*
 * Binder interface that delivers a result code and a Bundle across processes under the descriptor
 * android.support.v4.os.IResultReceiver. Stub is the receiving side. asInterface returns the local
 * object when the binder lives in this process and otherwise wraps it in Proxy. onTransact unpacks
 * the first call transaction into onReceiveResult, reading the Bundle as a presence flag followed
 * by the Bundle itself through ParcelHelper.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            // Registers the descriptor so that queryLocalInterface with the same string finds this
            // object inside its own process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when obj is a binder in this process that attached this descriptor.
            IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iin != null && iin instanceof IResultReceiver) {
                return (IResultReceiver) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Call codes in the user range must start with the matching interface token;
                // enforceInterface throws SecurityException otherwise.
                data.enforceInterface("android.support.v4.os.IResultReceiver");
            }
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // FIRST_CALL_TRANSACTION is the only method code; data holds the result code and
                // then the flagged Bundle.
                if (code == FIRST_CALL_TRANSACTION) {
                    onReceiveResult(data.readInt(),
                            (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    return true;
                }
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            // INTERFACE_TRANSACTION asks for the descriptor, which is answered with the same
            // string.
            reply.writeString("android.support.v4.os.IResultReceiver");
            return true;
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onReceiveResult(int i, Bundle bundle) {
            }
        }

        abstract static class ParcelHelper {
            private static Object readParcelable (Parcel in, Parcelable.Creator c) {
                // A flag of 0 means the writer sent null; any other value means the object
                // follows, e.g. 1 and then the Bundle.
                return (in.readInt() != 0) ? c.createFromParcel(in) : null;
            }
        }
    }

    void onReceiveResult(int i, Bundle bundle);
}
