package errors

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** The error handler of subscriptions whose errors are already turned into results: it only logs. */
object ErrorConsumer : Consumer<Throwable> {
    /** The same handler under the name Java-style callers use. */
    val INSTANCE: ErrorConsumer get() = this

    override fun accept(error: Throwable) {
        Log.e("ErrorConsumer", "Unhandled stream error", error)
    }
}
