/*
 * Wraps a suspend action, so that invoking the object suspends and returns the action's result.
 */
package app.payment.authorize

internal class AwaitActionCoroutine<T>(
    private val action: suspend () -> T
) {
    suspend operator fun invoke(): T {
        return this.action.invoke()
    }
}
