package flows

import android.content.Context
import app.settings2.AppPreferences
import app.sync3.Syncable
import app.sync3.SyncType
import callbacks.SyncCallback
import dj0.t_2
import errors.AccountErrorSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import syncresult.ResultCallback

/**
 * A sync of one server list that runs after the sync it depends on: execute loads
 * createObservable's response off the main thread, hands it to saveResponse, stores
 * getLastSyncTime under getSyncType and tells the callback. A failure of the dependency or of the
 * load ends in onError.
 */
abstract class BaseSyncFlow<E : AccountErrorSource, R, S>(
    @JvmField protected val mContext: Context,
    private val sharedPrefs: AppPreferences,
    private val dependency: Syncable?
) {
    abstract fun getSyncType(): SyncType

    abstract fun createObservable(): t_2<*>

    abstract fun getLastSyncTime(): Long

    abstract fun saveResponse(response: Any)

    fun execute(callback: ResultCallback) {
        val dependency = dependency ?: return load(callback)
        dependency.startSync(object : SyncCallback {
            override fun onSuccess() = load(callback)

            override fun onError() = callback.onError()
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(callback: ResultCallback) {
        (createObservable() as Single<Any>).subscribeOn(Schedulers.io()).subscribe({ response ->
            saveResponse(response)
            sharedPrefs.setLastSyncTimestamp(getSyncType(), getLastSyncTime())
            callback.onSuccess()
        }, { callback.onError() })
    }
}
