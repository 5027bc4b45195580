package rxutil

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** What the payment module adds to each of its server calls. */
object SingleDecorators {
    /** The call, made on the I/O scheduler. */
    @JvmStatic
    fun <T : Any> decorate(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())
}
