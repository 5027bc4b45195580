/*
 * Adapts a Kotlin function to ThrowingConsumer by passing each accepted value straight to it.
 */
package app.credit.injection

import app.functional2.ThrowingConsumer

class ActionConsumer<T>(
    private val action: (T) -> Unit
) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
