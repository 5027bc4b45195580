// RxJava's Single under a second shortened name: the project's Rx stand-in dj0.t_2 (an io.reactivex.rxjava3.core.Single).
package reactive

typealias Single2<T> = dj0.t_2<T>
