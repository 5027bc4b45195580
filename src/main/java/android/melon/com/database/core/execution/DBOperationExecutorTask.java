/*
 * AsyncTask that runs a strategy's execute off the main thread and passes the result to an
 * optional callback once the background work finishes.
 */
package android.melon.com.database.core.execution;

import android.os.AsyncTask;

public class DBOperationExecutorTask<T> extends AsyncTask<Void, Void, T> {


    /**
     * May be null, in which case the result is dropped.
     */
    private IAsyncDBOperationCallback<T> mCallback;

    /**
     * May be null, in which case doInBackground does no work and yields null.
     */
    private IDbOperationTaskStrategy<T> mStrategy;

    public DBOperationExecutorTask(IAsyncDBOperationCallback<T> callback, IDbOperationTaskStrategy<T> strategy) {
        this.mCallback = callback;
        this.mStrategy = strategy;
    }

    public interface IAsyncDBOperationCallback<T> {
        public void onDbOperationExecuted(T result);
    }

    public interface IDbOperationTaskStrategy<T> {
        public T execute();
    }

    @Override
    public void onPostExecute(T result) {
        // The result may be null, either from the strategy itself or because no strategy was set.
        if (mCallback != null) {
            mCallback.onDbOperationExecuted(result);
        }
        super.onPostExecute(result);
    }

    @Override
    public T doInBackground(Void... params) {
        if (mStrategy != null) {
            return mStrategy.execute();
        }
        return null;
    }
}
