package app.callbacks4

import androidx.camera.core.impl.l_2
import java.util.concurrent.Executor

/** Capture callbacks and the executor each one is called on; both are kept in step. */
class CaptureCallbacks {
    @JvmField
    val callbacks: MutableSet<l_2?> = HashSet()

    @JvmField
    val executors: MutableMap<l_2?, Executor> = HashMap()
}
