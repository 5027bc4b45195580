/*
 * Client-side Binder proxy for the remote indexing service, tagged with the interface descriptor
 * string; requestIndexing writes the status callback and then the request into one parcel, sends
 * it as transaction 8 and reads a zzg from the reply through zzg.CREATOR.
 */
package appindexing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.icing.zzb;
import com.google.android.gms.internal.icing.zzd;
import com.google.firebase.appindexing.internal.zzg;
import com.google.firebase.appindexing.internal.zzy;

public final class AppIndexingServiceProxy extends zzb implements IAppIndexingService {
    public AppIndexingServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.firebase.appindexing.internal.IAppIndexingService");
    }

    @Override
    public final zzg requestIndexing(IndexingStatusCallback indexingStatusCallback, zzy request) throws RemoteException {
        Parcel data = zza();
        zzd.zza(data, indexingStatusCallback);
        zzd.zza(data, request);
        Parcel reply = zza(8, data);
        zzg result = zzd.zza(reply, zzg.CREATOR);
        // The reply parcel is recycled only after the result has been read out of it, since the
        // parcel must not be reused while still being read.
        reply.recycle();
        return result;
    }
}
