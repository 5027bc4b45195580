/*
 * Forwards each Throwable it is invoked with to a_2.a.d, usable as a (Throwable) -> Unit callback.
 */
package app.firebase.remoteconfig

import logging.a_2

object LogFailureHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        a_2.a.d(e)
    }
}
