/*
 * Hands each received value to the held continuation through its b method.
 */
package app.observer

import ck0.b_2

internal class ResumeCallback<T>(private val continuation: b_2<T>) : (T) -> Unit {
    override fun invoke(p1: T) {
        continuation.b(p1)
    }
}
