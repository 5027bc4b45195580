/*
 * Runs action on each value, except for kind 4, which hands action and value to
 * SessionManager.forwardCleanUpStep9 instead.
 */
package app.di2

import app.functional2.ThrowingConsumer
import com.galnobex.network.SessionManager

class SessionConsumer<T>(val action: Function1<T, Unit>, val kind: Int) : ThrowingConsumer<T> {

    override fun accept(e: T) {
        when (kind) {
            4 -> SessionManager.forwardCleanUpStep9(action, e)
            else -> action.invoke(e)
        }
    }
}
