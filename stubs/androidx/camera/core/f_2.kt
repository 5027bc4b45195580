// Stand-in for CameraX's ImageAnalysis under its shortened name (a UseCase, p_2; Preview is k_2): n is its default configuration, m the
// surface of its session, which its pipeline clear-up closes on the main thread.
package androidx.camera.core

import androidx.camera.core.impl.DeferrableSurface

open class f_2 : p_2() {
    @JvmField
    var m: DeferrableSurface? = null

    companion object {
        @JvmField
        val n: ImageAnalysis.Defaults = ImageAnalysis.DEFAULT_CONFIG
    }
}
