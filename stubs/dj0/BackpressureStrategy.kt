// RxJava's BackpressureStrategy under a second name used in the app: the real enum.
package dj0

typealias BackpressureStrategy = io.reactivex.rxjava3.core.BackpressureStrategy
