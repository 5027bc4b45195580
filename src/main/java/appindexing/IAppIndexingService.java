/*
 * Binder interface with one call that sends a status callback and a zzy request and returns a zzg.
 */
package appindexing;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.firebase.appindexing.internal.zzg;
import com.google.firebase.appindexing.internal.zzy;

public interface IAppIndexingService extends IInterface {
    zzg requestIndexing(IndexingStatusCallback callback, zzy request) throws RemoteException;
}
