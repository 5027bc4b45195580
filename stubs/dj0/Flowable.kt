// RxJava's Flowable under a second name used in the app: the same stand-in as dj0.g_2.
package dj0

typealias Flowable<T> = g_2<T>
