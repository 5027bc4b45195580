// Stand-in for Kotlin's EmptyCoroutineContext under its shortened name: a is the real object.
package jk0

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object g_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}
