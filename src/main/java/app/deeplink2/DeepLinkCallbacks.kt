/*
 * Implements four unrelated callback interfaces in one class, and each callback casts the same
 * three untyped constructor fields to different types. An instance therefore works only for the
 * interface whose casts match the arguments it was built with; any other use throws on the first
 * cast. onInitFinished passes a Branch session result to a DeepLinkHandler, and apply runs SQL
 * against an event database. getAsBoolean evaluates a stored failable predicate, and then saves a
 * snapshot only when it differs from a second one.
 */
package app.deeplink2

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import app.callbacks4.TaggedDispatcher
import app.deeplink.DeepLinkHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.json.JSONObject
import snapshot.SyncSnapshot
import sync.SyncContinuation
import sync.SyncCoordinator

class DeepLinkCallbacks(val owner: Any?, val activityRef: Any?, val payload: Any?) : EventStore.EventStoreListener, Continuation<Any?, Any?>, Branch.BranchReferralInitListener, FailableBooleanSupplier<Throwable> {

    override fun onInitFinished(json: JSONObject?, bo: BranchError?) {
        val callback = owner as deeplink.DeepLinkHandlerCallback?
        val handler = activityRef as DeepLinkHandler
        val activity = payload as Activity

        // Error code -118 goes to a separate path, passing the latest referring params and a null error instead
        // of the received json.
        if (bo != null && bo.getErrorCode() == -118) {
            handler.handleDeepLink(activity, callback, Branch.getInstance().latestReferringParams, null)
        } else if (json != null) {
            handler.handleDeepLink(activity, callback, json, bo)
        }

        // The callback is notified on every path, including the one where the handler was skipped,
        // and the safe call tolerates a null callback.
        callback?.onComplete()
    }

    override fun apply(o1: Any?): Any? {
        val store = owner as com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
        val createSql = activityRef as String
        val querySql = payload as String
        val database = o1 as SQLiteDatabase

        // The first statement runs before the query, so the query reads the database as that
        // statement left it.
        database.compileStatement(createSql).execute()

        EventStore.useCursor(database.rawQuery(querySql, null), TaggedDispatcher(store, 11))
        // Rows with 16 or more attempts are deleted only after the query step, so the query still
        // sees them.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()

        // Nothing meaningful is produced, so callers get null.
        return null
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getAsBoolean(): Boolean {
        // commons-lang3 Functions.test calls the predicate with the two stored values and rethrows
        // any checked Throwable as an unchecked exception.
        return Functions.test(
            owner as Functions.FailableBiPredicate<Any?, Any?, Throwable>,
            activityRef,
            payload
        )
    }

    override fun then(task: Task<Any?>): Any? {
        val coordinator = owner as SyncCoordinator
        val first = activityRef as Task<*>
        val second = payload as Task<*>

        // A failed first task or a null result resolves immediately to false, and nothing is
        // saved.
        if (!first.isSuccessful || first.result == null) {
            return Tasks.forResult(false)
        }

        val result = first.result as SyncSnapshot
        // If the second task failed, no comparison is made and the first snapshot is saved; for
        // example, versions 5 and 5 give false, while 5 and 4 save.
        if (second.isSuccessful) {
            val second_result = second.result as SyncSnapshot?
            if (second_result != null && result.version == second_result.version) {
                return Tasks.forResult(false)
            }
        }

        val task1 = coordinator.snapshotStore.saveSnapshot(result)
        val continuation = SyncContinuation(coordinator)
        // The returned Task completes with whatever SyncContinuation produces after the save, run
        // on the coordinator's executor.
        return task1.continueWith(coordinator.executor, continuation)
    }
}
