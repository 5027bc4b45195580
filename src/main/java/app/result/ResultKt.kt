@file:JvmName("ResultKt")

package app.result

import app.either2.Either

/**
 * Runs [action] with the right value when the result is a success; returns null otherwise.
 */
@Suppress("UNCHECKED_CAST")
fun <L, R> ResultSource<L, R>.onSuccess(action:(R) -> Unit): Unit? {
    // Any value that is not Either.Right, including Left, makes this null.
    val right = result as? Either.Right<*>
    if(right != null) {
        action.invoke(right.value as R)
        return Unit
    }
    return null
}
