// Stand-in for CameraX's Preview under its shortened name: n is its default configuration.
package androidx.camera.core

object f_2 {
    @JvmField
    val n: Preview.Defaults = Preview.DEFAULT_CONFIG
}
