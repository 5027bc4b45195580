/*
 * Runs IDBOperation objects against the DBHelper that DBStartUpConnector supplies, either directly
 * or inside one ORMLite transaction, and offers asynchronous versions of both. The synchronous
 * entry points reject a null operation, fetch the helper and pass both to executeDBOperation. The
 * transactional path wraps that same call in a Callable given to TransactionManager. The
 * asynchronous overloads wrap the matching synchronous call in a task strategy and start a new
 * DBOperationExecutorTask, so the work runs in the background and the result reaches the callback
 * afterwards.
 */
package android.melon.com.database.core.execution;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.DBStartUpConnector;

import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class DBOperationExecutor {

    /**
     * A null operation is rejected with IllegalArgumentException before the helper is looked up;
     * otherwise the operation runs on the calling thread with no transaction around it.
     */
    public static <T> T executeOperation(final IDBOperation<T> operation) {
        if (operation != null) {
            DBHelper helper = DBStartUpConnector.getHelper();
            return executeDBOperation(operation, helper);
        } else {
            throw new IllegalArgumentException("DBOperation can't be null !");
        }
    }

    /**
     * Takes the helper as a parameter so a caller that already holds one, such as the
     * transactional path, reuses it instead of fetching it again; this method itself does no null
     * check.
     */
    public static <T> T executeDBOperation(final IDBOperation<T> operation, final DBHelper helper) {
        return operation.execute(helper);
    }

    /**
     * Runs the operation inside one transaction, which is rolled back if the operation throws. A
     * SQLException is rethrown unchecked, so null comes back only when the operation itself
     * returns null.
     */
    public static <T> T executeInTransaction(final IDBOperation<T> op) {
        if (op != null) {
            final DBHelper helper = DBStartUpConnector.getHelper();
            T resultOfOperation = null;
            try {
                // The Callable reuses the helper whose connection source the transaction was
                // opened on, and its return value becomes the method's result.
                resultOfOperation = TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<T>() {
                    public T call() throws Exception {
                        return executeDBOperation(op, helper);
                    }
                });
            } catch (SQLException sqlException) {
                // Wrapping in RuntimeException keeps the method free of a throws clause, so
                // callers and the async strategy need no checked-exception handling.
                throw new RuntimeException(sqlException);
            }
            return resultOfOperation;

        } else {
            throw new IllegalArgumentException("DBOperation can't be null !");
        }
    }

    /**
     * Null is rejected here, on the caller's thread, before any task exists; the strategy later
     * calls the synchronous executeOperation from the background thread, so the helper lookup also
     * happens there.
     */
    public static <T> void executeOperation(final IDBOperation<T> op, final DBOperationExecutorTask.IAsyncDBOperationCallback<T> callback) {
        if (op != null) {
            executeDboperationTask(callback, new DBOperationExecutorTask.IDbOperationTaskStrategy<T>() {
                @Override
                public T execute() {
                    return executeOperation(op);
                }
            });
        } else {
            throw new IllegalArgumentException("DBOperation can't be null !");
        }
    }

    /**
     * Same shape as the plain async overload, but the strategy calls executeInTransaction, so the
     * transaction is opened and finished on the background thread.
     */
    public static <T> void executeInTransaction(final IDBOperation<T> op,
                                                final DBOperationExecutorTask.IAsyncDBOperationCallback<T> callback) {
        if (op != null) {
            executeDboperationTask(callback, new DBOperationExecutorTask.IDbOperationTaskStrategy<T>() {
                @Override
                public T execute() {
                    return executeInTransaction(op);
                }
            });
        } else {
            throw new IllegalArgumentException("DBOperation can't be null !");
        }
    }

    /**
     * Builds a new task on every call, because an AsyncTask instance can be executed only once.
     */
    private static <T> void executeDboperationTask(
            final DBOperationExecutorTask.IAsyncDBOperationCallback<T> callback, final DBOperationExecutorTask.IDbOperationTaskStrategy<T> callable) {
        new DBOperationExecutorTask<T>(callback, callable).execute();
    }



    /** The operations the app hands to the executor. */
    public static final class Operation {
        /** Empties every table of the profile database, as on logout. */
        public static final class ClearProfileDB implements IDBOperation<Void> {
            /**
             * All the work is the helper's clearDatabase; null is returned because Void has no
             * other value.
             */
            @Override
            public Void execute(DBHelper helper) {
                helper.clearDatabase();
                return null;
            }
        }
    }
}
