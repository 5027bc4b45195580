package scheduling

import io.reactivex.rxjava3.core.Scheduler

/** The schedulers background stream work runs on, and the main thread its results come back to. */
object Schedulers {
    @JvmStatic
    fun io(): Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()

    @JvmStatic
    fun mainThread(): Scheduler = uithread.UiSchedulers.mainThread()
}
