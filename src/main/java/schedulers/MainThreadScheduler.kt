package schedulers

import io.reactivex.rxjava3.core.Scheduler

/** The main-thread scheduler, as the promo-code screen asks for it. */
object MainThreadScheduler {
    @JvmStatic
    fun get(): Scheduler = fj0.a_2.a()
}
