/*
 * Splits an Either into callbacks: a Right's value, possibly null, goes to onSuccess, and a Left
 * calls onFailure without its value.
 */
package app.pas.callbacks

import app.either2.Either
import app.functional2.ThrowingConsumer

class StringResultConsumer<T>(
    val onFailure: () -> Unit,
    val onSuccess: (String?) -> Unit,
) : ThrowingConsumer<T> {
    override fun accept(obj: T) = when (obj) {
        is Either.Right<*> -> onSuccess(obj.value as String?)
        else -> {}
    }.also {
        when (obj) {
            is Either.Left<*> -> onFailure()
            else -> {}
        }
    }

}
