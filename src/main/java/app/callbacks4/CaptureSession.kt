package app.callbacks4

import androidx.camera.core.impl.DeferrableSurface

/** A camera capture session and the surfaces it was configured with. */
interface CaptureSession {
    val surfaces: List<DeferrableSurface>

    /** Told of the session's state changes. */
    interface Callback
}
