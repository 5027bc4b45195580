package capture

import android.hardware.camera2.CameraCaptureSession

/** Keeps the camera capture session a session controller was given. */
open class SessionHelper {
    @JvmField
    var captureSession: CameraCaptureSession? = null

    companion object {
        /** Records the session the camera reported, keeping the first one. */
        @JvmStatic
        fun reportSession(helper: SessionHelper, session: CameraCaptureSession?) {
            if (helper.captureSession == null) {
                helper.captureSession = session
            }
        }
    }
}
