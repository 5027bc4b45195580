package app.callbacks4

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.TagBundle
import app.core.dispatch.Camera2CameraControlState

/**
 * Capture-result listener of the camera control; [kind] 1 completes the pending options update once a
 * result carries its completer's hash as tag. Returns false to stay registered.
 */
class CallbackListener(@JvmField val owner: Any?, @JvmField val kind: Int) {
    fun onCaptureResult(result: TotalCaptureResult): Boolean {
        val state = owner as Camera2CameraControlState
        synchronized(state.lock) {
            val completer = state.pendingCompleter ?: return false
            val tag = result.request.tag
            val hash = if (tag is TagBundle) tag.getTag("Camera2CameraControl") else tag
            if (hash == completer.hashCode()) {
                completer.set(null)
                state.pendingCompleter = null
            }
        }
        return false
    }
}
