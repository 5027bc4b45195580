package app.di2

import app.functional2.ThrowingConsumer
import com.galnobex.network.SessionManager

class SessionConsumer(val action: Function1<Any?, Unit>, val kind: Int) : ThrowingConsumer<Any?> {

    override fun accept(e: Any?) {
        when (kind) {
            // Only kind 4 goes through SessionManager; other kinds invoke action directly.
            4 -> SessionManager.forwardCleanUpStep9(action, e)
            else -> action.invoke(e)
        }
    }
}
