package surface

import android.view.Surface
import androidx.camera.core.SurfaceOutput
import java.util.concurrent.Executor

/** Keeps the surface of each output it renders to; its work runs on [executor]. */
open class OutputTracker(@JvmField val executor: Executor) {
    @JvmField
    val registrations: MutableMap<SurfaceOutput, Surface> = LinkedHashMap()
}
