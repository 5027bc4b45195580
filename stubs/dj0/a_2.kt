// Stand-in for RxJava's BackpressureStrategy under its shortened name: the real enum.
package dj0

typealias a_2 = io.reactivex.rxjava3.core.BackpressureStrategy
