// RxJava's CompletableEmitter under a second name used in the app: the same stand-in as dj0.c_2.
package dj0

typealias CompletableEmitter = c_2
