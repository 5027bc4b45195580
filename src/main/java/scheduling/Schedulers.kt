package scheduling

import io.reactivex.rxjava3.core.Scheduler

/** The schedulers background stream work runs on. */
object Schedulers {
    @JvmStatic
    fun io(): Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
}
