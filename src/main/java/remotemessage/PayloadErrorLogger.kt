package remotemessage

import app.notifications.core.NotificationException
import io.reactivex.rxjava3.functions.Consumer

/** Logs a push whose payload could not be parsed or handled, with its code. */
class PayloadErrorLogger(private val code: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        dp0.a_2.a.d(NotificationException("Handling of remote message \"$code\" failed.", error))
    }
}
