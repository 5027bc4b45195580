// RxJava's Completable under a second name used in the app: the same stand-in as dj0.b_2.
package dj0

typealias Completable = b_2
