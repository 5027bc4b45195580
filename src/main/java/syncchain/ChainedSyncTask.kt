package syncchain

import android.content.Context
import app.either2.Either
import app.settings2.AppPreferences
import app.sync3.Syncable
import app.sync3.SyncManager
import callbacks.SyncCallback
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

/**
 * A sync chained to the one it is given (categories → segments → retailers): that one runs first,
 * and this one starts when it succeeds. A failure ends the chain with onError.
 */
abstract class ChainedSyncTask<E : AccountErrorSource, R, S : t_2<Either<ApiError<E>, R>>>(
    context: Context,
    sharedPrefs: AppPreferences,
    private val listener: Syncable?
) : SyncManager<E, R, S>(context, sharedPrefs) {

    override fun startSync(syncListener: SyncCallback) {
        val previous = listener ?: return super.startSync(syncListener)
        previous.startSync(object : SyncCallback {
            override fun onSuccess() = super@ChainedSyncTask.startSync(syncListener)

            override fun onError() = syncListener.onError()
        })
    }
}
