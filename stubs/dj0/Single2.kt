// RxJava's Single under a second name used in the app with the real API: the real io.reactivex.rxjava3.core.Single.
package dj0

typealias Single2<T> = io.reactivex.rxjava3.core.Single<T>
