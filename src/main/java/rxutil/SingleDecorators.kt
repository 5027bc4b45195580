package rxutil

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** Runs a server call's Single off the main thread. */
object SingleDecorators {
    fun <T : Any> decorate(single: Single<T>): Single<T> = single.subscribeOn(Schedulers.io())
}
