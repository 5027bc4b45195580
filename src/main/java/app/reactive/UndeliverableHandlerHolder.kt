/*
 * Exposes ThrowableHandler.handleUndeliverableException as a function value that takes the
 * throwable first and the context second.
 */
package app.reactive

import kotlin.coroutines.CoroutineContext

internal object UndeliverableHandlerHolder {
    val UNDELIVERABLE_HANDLER: (Throwable, CoroutineContext) -> Unit =
        { t, context -> ThrowableHandler.handleUndeliverableException(context, t) }
}
