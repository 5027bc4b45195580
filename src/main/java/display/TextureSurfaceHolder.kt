package display

import android.graphics.SurfaceTexture
import android.view.Surface

/** Holds the surface drawn into a texture and tells its listeners when the surface changes. */
class TextureSurfaceHolder {
    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    var surface: Surface? = null

    @JvmField
    val listeners: MutableList<Listener> = java.util.concurrent.CopyOnWriteArrayList()

    fun interface Listener {
        fun onSurfaceChanged(surface: Surface)
    }
}
