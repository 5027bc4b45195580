/*
 * Declares a Binder interface that requests an install-referrer Bundle from a remote service. Its
 * client proxy packs the call into a Parcel, sends it and reads the Bundle from the reply.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
	Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

	abstract class Stub extends com.google.android.a.b implements InstallReferrerService {
		public static final int TRANSACTION_getInstallReferrer = 0;

		public static final class Proxy2 extends com.google.android.a.a implements InstallReferrerService {
			public Proxy2(IBinder binder) {
				super(binder);
			}

			@Override
			public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
				Parcel transactionData = Parcel.obtain();
				transactionData.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
				// Writing 1 before the Bundle marks it as present, which is the AIDL convention
				// for nullable parcelables.
				transactionData.writeInt(1);
				bundle.writeToParcel(transactionData, 0);
				Parcel reply = Parcel.obtain();
				try {
					asBinder().transact(1, transactionData, reply, 0);
					// readException rethrows any exception the remote side wrote into the reply.
					reply.readException();
				} catch (RuntimeException e) {
					reply.recycle();
					throw e;
				} finally {
					transactionData.recycle();
				}
				// A zero flag means the service sent no Bundle, so null is returned.
				Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
				reply.recycle();
				return result;
			}
		}
	}
}
