package encoder

import java.util.concurrent.Future

/** A video encoder's stop: while isStopping, a stop timeout may force it through onStopped. */
abstract class VideoEncoder(val tag: String) {
    var isStopping = false
    var stopFuture: Future<*>? = null

    /** Stops the codec. */
    abstract fun onStopped()
}
