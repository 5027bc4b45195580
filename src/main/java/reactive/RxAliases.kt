package reactive

/** RxJava's types under the names the callers use. */
typealias Completable = io.reactivex.rxjava3.core.Completable

typealias Observable<T> = io.reactivex.rxjava3.core.Observable<T>

typealias Single<T> = io.reactivex.rxjava3.core.Single<T>

typealias Maybe<T> = io.reactivex.rxjava3.core.Maybe<T>

typealias Single2<T> = io.reactivex.rxjava3.core.Single<T>

typealias CompletableSource = io.reactivex.rxjava3.core.CompletableOnSubscribe

typealias CompletableObserver = io.reactivex.rxjava3.core.CompletableEmitter

/** A Flowable of resources of T (the plan screens' plan source). */
typealias Observable2<T> = dj0.g_2<app.resource.Resource<T>>
