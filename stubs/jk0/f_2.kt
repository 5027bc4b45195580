// Stand-in for Kotlin's CoroutineContext under its shortened name: the real interface.
package jk0

typealias f_2 = kotlin.coroutines.CoroutineContext
