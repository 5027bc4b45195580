package surface

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.Timebase
import androidx.camera.video.Recorder

/** Sets up a recorder's video from a surface request and its time base; the latest pair is kept for a retry. */
class SurfaceInitializer(private val recorder: Recorder) {
    /** The latest request; null until one has come. */
    var surfaceRequest: SurfaceRequest? = null
    var options: Timebase = Timebase.UPTIME

    fun initialize(request: SurfaceRequest, timebase: Timebase) {
        surfaceRequest = request
        options = timebase
        recorder.onSurfaceRequested(request, timebase, false)
    }
}
