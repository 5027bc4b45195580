package app.reactive

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** Logs a stream's error, so an unhandled error does not crash the app. */
object ErrorConsumer : Consumer<Throwable> {
    /** This object, for Kotlin callers that name it as Java does. */
    val INSTANCE: ErrorConsumer get() = this

    override fun accept(error: Throwable) {
        Log.e("ErrorConsumer", "Unhandled stream error", error)
    }
}
