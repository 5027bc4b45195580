package camera

import androidx.camera.core.impl.DeferrableSurface
import java.util.Collections

/** The camera surfaces still in use; a surface leaves the set once it is let go. */
object SurfaceTracker {
    @JvmField
    val trackedSurfaces: MutableSet<DeferrableSurface> = Collections.synchronizedSet(HashSet())
}
