package videocapture

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.SessionConfig
import concurrent.FutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Repeating capture callback that completes the stream-update future on the first capture result
 * carrying the completer's tag, then removes itself from the session builder.
 */
class StreamUpdateCallback(
    private val completed: AtomicBoolean,
    private val completer: FutureAdapter.Completer<Any?>,
    private val sessionBuilder: SessionConfig.Builder
) : CameraCaptureCallback() {
    override fun onCaptureCompleted(captureConfigId: Int, result: CameraCaptureResult) {
        super.onCaptureCompleted(captureConfigId, result)
        val tag = result.tagBundle.getTag(KEY)
        if (tag != null && tag == completer.hashCode() && completer.set(null) && !completed.getAndSet(true)) {
            sessionBuilder.removeCameraCaptureCallback(this)
        }
    }

    private companion object {
        const val KEY = "androidx.camera.video.VideoCapture.streamUpdate"
    }
}
