/*
 * A unit of database work that DBOperationExecutor runs against a DBHelper, returning a typed
 * result.
 */
package android.melon.com.database.core.execution;

import android.melon.com.database.core.DBHelper;

public interface IDBOperation<T> {
    public T execute(DBHelper helper);
}
