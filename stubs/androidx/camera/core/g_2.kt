// Stand-in for CameraX's ImageCapture under its shortened name: h_2 is its capture request processor (c = process the next request); i_2 its in-memory capture callback, j_2 its saved-image callback.
package androidx.camera.core

open class g_2 {
    abstract class h_2 {
        abstract fun c()
    }

    abstract class i_2 : ImageCapture.OnImageCapturedCallback()

    interface j_2 : ImageCapture.OnImageSavedCallback
}
