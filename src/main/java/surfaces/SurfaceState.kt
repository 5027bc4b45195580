package surfaces

import android.graphics.SurfaceTexture
import android.view.Surface

/** A preview surface over its texture, with the listeners told when it is released. */
class SurfaceState {
    var surface: Surface? = null
    var texture: SurfaceTexture? = null
    val listeners: MutableList<ReleaseListener> = ArrayList()

    /** Told when the surface is released. */
    fun interface ReleaseListener {
        fun onRelease()
    }
}
