// Stand-in for CameraX Recorder's audio error handler under its shortened name: an audio source or encoder error ends the audio encoding future (the recording goes on without audio).
package f0

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

class c0_2(@JvmField val recorder: Any?, @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>) : Consumer<Throwable> {
    @JvmField
    var error: Throwable? = null

    override fun accept(value: Throwable) {
        // Only the first error counts.
        if (error == null) {
            error = value
            completer.set(null)
        }
    }
}
