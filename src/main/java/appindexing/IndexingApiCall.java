/*
 * A TaskApiCall run against a connected IndexingClient: it sends an indexing request to the remote
 * service together with an IndexingStatusCallback that shares the same TaskCompletionSource. The
 * task can then be completed from the immediate zzg status or later from the callback.
 */
package appindexing;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.FirebaseAppIndexingException;
import com.google.firebase.appindexing.internal.zzg;

@VisibleForTesting
public final class IndexingApiCall extends TaskApiCall {
    public final IndexingStub helper;

    public IndexingApiCall(IndexingStub indexingStub) {
        helper = indexingStub;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        // Both casts require the client to be an IndexingClient whose service implements
        // IAppIndexingService; otherwise a ClassCastException is thrown before anything is sent.
        IAppIndexingService iAppIndexingService = (IAppIndexingService) ((IndexingClient) anyClient).getService();
        IndexingStatusCallback indexingStatusCallback = new IndexingStatusCallback(this, taskCompletionSource);
        helper.getClass();
        zzg requestIndexing = iAppIndexingService.requestIndexing(indexingStatusCallback, null);
        // status code 2 is assumed when the service returns no result
        int i = 2;
        // Status 3 completes the task with a null result. Status 1 leaves the task open on this
        // path. Any other value fails it with FirebaseAppIndexingException "Indexing error.".
        if (requestIndexing != null) {
            i = requestIndexing.a;
        }
        // trySetResult and trySetException succeed only for the first completion, so this path and the callback never
        // both complete the task.
        if (i == 3) {
            if (taskCompletionSource.trySetResult(null)) {
                helper.getClass();
                throw null;
            }
            return;
        }
        if (i != 1 && taskCompletionSource.trySetException(new FirebaseAppIndexingException("Indexing error."))) {
            helper.getClass();
            new FirebaseAppIndexingException("Indexing error.");
            throw null;
        }
        helper.getClass();
        throw null;
    }
}
