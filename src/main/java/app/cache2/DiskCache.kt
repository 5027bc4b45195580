/*
 * Owns an okhttp Cache under `cacheDir` that starts out null, and clears it through
 * ActionCompletable kind 0. That action creates the cache if it is still null before evicting.
 */
package app.cache2

import logging.AppLogger
import app.pagination.PaginationObserver
import reactive.Completable
import okhttp3.Cache
import rx.single.supplier.CompletableCreate
import rx.single.supplier.CompletableOnErrorComplete
import tap.lazy.LazyHolders
import java.io.File

class DiskCache(val cacheDir: File) : PaginationObserver {
    /**
     * Logs every error and returns true, so the wrapper accepts each one and completes instead of
     * failing.
     */
    private object ErrorReporter : Function1<Throwable, Boolean> {
        override fun invoke(e: Throwable): Boolean {
            AppLogger.getInstance().log(e)
            return true
        }
    }

    var cache: Cache? = null

    override fun clear(): Completable {
        // Eviction runs on the io scheduler (LazyHolders.secondLazy), and errors are logged and turned into
        // completion.
        val createCompletable = CompletableCreate(ActionCompletable(this, 0)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        return CompletableOnErrorComplete(createCompletable, EligibleCampaignFilter(ErrorReporter, 0))
    }
}
