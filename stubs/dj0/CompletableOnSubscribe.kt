// RxJava's CompletableOnSubscribe under a second name used in the app: the same stand-in as dj0.e_2.
package dj0

typealias CompletableOnSubscribe = e_2
