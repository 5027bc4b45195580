/*
 * Runs a Unit coroutine whose outcome goes to an observer: completion calls its a, and
 * cancellation or failure calls its b. Anything the observer refuses or throws on goes to
 * ThrowableHandler.
 */
package app.reactive

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
internal class ActionCoroutine(
    context: CoroutineContext, private val observer: nj0.b_2.a_2
) : AbstractCoroutine<Unit>(context, false, true) {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            // If b throws, that failure is attached to cause as suppressed, and cause is then
            // reported just as when b returns false.
            if (observer.b(cause))
                return
        } catch (t: Throwable) {
            cause.addSuppressed(t)
        }
        ThrowableHandler.handleUndeliverableException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        try {
            observer.a()
        } catch (t: Throwable) {
            ThrowableHandler.handleUndeliverableException(context, t)
        }
    }
}
