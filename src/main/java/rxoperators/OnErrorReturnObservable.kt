package rxoperators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/** The source's items; on an error, the value the function gives for it, then completion (onErrorReturn). */
class OnErrorReturnObservable<T : Any>(
    private val source: ObservableSource<out T>,
    private val valueSupplier: Function<in Throwable, out T>
) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        wrap(source as ObservableSource<T>).onErrorReturn(valueSupplier).subscribe(observer)
    }
}
