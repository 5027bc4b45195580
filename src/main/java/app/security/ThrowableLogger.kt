/*
 * Forwards any Throwable to a_2.a.d, in the (Throwable) -> Unit shape of an error callback.
 */
package app.security

import logging.a_2

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a_2.a.d(throwable)
    }
}
