/*
 * Binder status callback that the remote indexing service calls with a Status. It tries to
 * complete the TaskCompletionSource it shares with IndexingApiCall using a null result, then
 * branches on whether the status reports success.
 */
package appindexing;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.db.operation.UriUtils;

public final class IndexingStatusCallback extends IStatusCallback.Stub {
    public final IndexingApiCall apiCall;
    public final TaskCompletionSource completionSource;

    public IndexingStatusCallback(IndexingApiCall indexingApiCall, TaskCompletionSource taskCompletionSource) {
        apiCall = indexingApiCall;
        completionSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        // trySetResult returns false when the task was already completed, for example by
        // IndexingApiCall's immediate status, and in that case the callback does nothing.
        if (completionSource.trySetResult(null)) {
            if (status.isSuccess()) {
                apiCall.helper.getClass();
                throw null;
            }
            apiCall.helper.getClass();
            UriUtils.fromStatus(status, "Indexing error, please try again.");
            throw null;
        }
    }
}
