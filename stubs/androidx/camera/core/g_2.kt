// Stand-in for CameraX's ImageCapture under its shortened name: h_2 is its capture request processor (c = process the next request).
package androidx.camera.core

open class g_2 {
    abstract class h_2 {
        abstract fun c()
    }
}
