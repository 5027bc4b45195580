// Stand-in for CameraX's Preview under its shortened name (a UseCase, p_2): n is its default configuration, m the surface of its session.
package androidx.camera.core

import androidx.camera.core.impl.DeferrableSurface

open class f_2 : p_2() {
    @JvmField
    var m: DeferrableSurface? = null

    companion object {
        @JvmField
        val n: Preview.Defaults = Preview.DEFAULT_CONFIG
    }
}
