// Stand-in for camera-view's TextureViewImplementation (package-private, so not reachable): the three fields its surface-release task clears.
package androidx.camera.view

import androidx.camera.core.SurfaceRequest
import threading.Handle

open class TextureViewImpl {
    /** The listener told when the surface is no longer in use. */
    @JvmField var l: Any? = null
    /** The pending surface release. */
    @JvmField var g: Handle? = null
    /** The surface request being served. */
    @JvmField var h: SurfaceRequest? = null
}
