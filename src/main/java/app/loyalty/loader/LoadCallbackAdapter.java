/*
 * Adapts a sync listener to ResultCallback by turning both error and success into onComplete. The
 * listener therefore cannot tell the two outcomes apart.
 */
package app.loyalty.loader;

import app.sync2.SyncCallback;
import syncjob.SyncJob$Listener;

import syncresult.ResultCallback;

public final class LoadCallbackAdapter implements ResultCallback {
    public final SyncCallback callback;

    public LoadCallbackAdapter(SyncJob$Listener listener) {
        this.callback = listener;
    }

    public void onError() {
        this.callback.onComplete();
    }

    public void onSuccess() {
        this.callback.onComplete();
    }
}
