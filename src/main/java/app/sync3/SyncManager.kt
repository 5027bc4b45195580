package app.sync3

import android.content.Context
import app.either2.Either
import app.settings2.AppPreferences
import callbacks.SyncCallback
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import app.functional2.e_2
import java.util.concurrent.atomic.AtomicBoolean
import mj0.f_2

abstract class SyncManager<E : AccountErrorSource, R, S : t_2<Either<ApiError<E>, R>>>(
    protected val mContext: Context,
    private val sharedPrefs: AppPreferences
) : Syncable {
    var syncListener: SyncCallback? = null
    private val syncing = AtomicBoolean(false)

    override fun startSync(syncListener: SyncCallback) {
        // Replaced on every call; callbacks from an earlier, still-running sync reach the new
        // listener.
        this.syncListener = syncListener
        syncing.set(true)

        createObservable()
            .f(fj0.a_2.a())
            .a(f_2(e_2<Either<ApiError<E>, R>> { result ->
                when (result) {
                    // A Right with a value is persisted first; an empty Right finishes right away.
                    is Either.Right -> result.value?.let {
                        val scheduler = bk0.a_2.b
                        val single = sj0.a_2(
                            PageWriteSubscription(
                                this@SyncManager,
                                it
                            )
                        )
                        (if (scheduler != null) single.j(scheduler) else single)
                            .f(fj0.a_2.a())
                            .a(
                                f_2(
                                    e_2<Boolean>(SyncResultHandler(this@SyncManager)),
                                    kj0.a_2.e
                                )
                            )
                    } ?: run {
                        finishSync()
                    }
                    else -> {}
                }

                // Separate from the first when, which ignores Left; only this block reports a
                // failed fetch.
                when (result) {
                    is Either.Left -> {
                        ConsumableResult<E>()
                        val error = result.value
                        syncing.set(false)
                        this@SyncManager.syncListener?.onError()
                    }
                    else -> {}
                }
            }, kj0.a_2.e))
    }

    abstract fun persist(result: R)

    abstract fun createObservable(): S

    /** What this sync brings up to date; its last sync time is stored under it. */
    abstract val source: SyncType

    /**
     * Open so subclasses can supply the time that finishSync stores.
     */
    open fun currentTime() = System.currentTimeMillis()

    /**
     * The timestamp is stored under source, and the listener is told of success.
     */
    fun finishSync() {
        syncing.set(false)
        sharedPrefs.setLastSyncTimestamp(
            source,
            currentTime()
        )
        syncListener?.onSuccess()
    }

    /**
     * Final so subclasses cannot override the flag that startSync sets and finishSync clears.
     */
    final override fun isSyncing() = syncing.get()
}
