package tap.lazy

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The Rx schedulers that background work is moved to: computation first, io second. */
object LazyHolders {
    @JvmField
    val firstLazy: Scheduler = Schedulers.computation()

    @JvmField
    val secondLazy: Scheduler = Schedulers.io()
}
