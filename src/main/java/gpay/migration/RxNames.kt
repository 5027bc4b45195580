package gpay.migration

/** RxJava's types under the names their callers import from here. */
typealias Completable = dj0.b_2

typealias Observable<T> = io.reactivex.rxjava3.core.Observable<T>

typealias Single2<T> = dj0.t_2<T>

typealias Single<T> = dj0.t_2<T>

typealias ErrorConsumer = errors.ErrorConsumer

typealias OnErrorReturnSource<T> = oj0.n0_2<T>
