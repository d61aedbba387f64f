/*
 * Binder interface keyed by one fixed descriptor string, with a stub base for the local side and a
 * proxy for remote binders.
 */
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {
	public abstract static class ObjectWrapperStub
			extends zzb implements ObjectWrapper {
		public ObjectWrapperStub() {
			// The same descriptor is used in asInterface and by the proxy, so local lookup and
			// remote calls agree.
			super("com.google.android.gms.dynamic.IObjectWrapper");
		}

		/**
		 * A null binder yields null; a local ObjectWrapper registered under the descriptor is
		 * returned directly, and any other binder is wrapped in a proxy.
		 */
		public static ObjectWrapper asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface localInterface = iBinder
					.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			return localInterface instanceof ObjectWrapper ? (ObjectWrapper) localInterface
					: new ObjectWrapperProxy(iBinder);
		}

		/**
		 * Forwards through its base class with the same descriptor and declares no methods of its
		 * own.
		 */
		public static final class ObjectWrapperProxy extends zza implements ObjectWrapper {
			ObjectWrapperProxy(IBinder iBinder) {
				super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
			}
		}
	}
}
