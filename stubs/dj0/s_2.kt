// Stand-in for RxJava's Scheduler under its shortened name: the real class.
package dj0

typealias s_2 = io.reactivex.rxjava3.core.Scheduler
