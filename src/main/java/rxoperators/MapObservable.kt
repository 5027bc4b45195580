package rxoperators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/** The source's items, each passed through the mapper (map). */
class MapObservable<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out R>
) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        wrap(source).map(mapper).subscribe(observer)
    }
}
