/*
 * Runs a coroutine whose result goes to an observer's a, while cancellation or failure goes to its
 * b. Failures the observer refuses or throws on go to ThrowableHandler.
 */
package app.reactive

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
internal class SingleObserverAction<T>(
    context: CoroutineContext, private val observer: sj0.a_2.a_3<Any?>
) : AbstractCoroutine<T>(context, false, true) {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            if (observer.b(cause))
                return
        } catch (t: Throwable) {
            cause.addSuppressed(t)
        }
        ThrowableHandler.handleUndeliverableException(context, cause)
    }

    /**
     * If a throws, that failure is not offered to the observer again; it is reported as
     * undeliverable.
     */
    override fun onCompleted(value: T) {
        try {
            observer.a(value)
        } catch (t: Throwable) {
            ThrowableHandler.handleUndeliverableException(context, t)
        }
    }
}
