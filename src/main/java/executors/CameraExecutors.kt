/*
 * Exposes CameraX's main-thread, direct and IO executors as static methods that Java can call.
 */
package executors

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/** CameraX's executors under the names the camera code calls. */
object CameraExecutors {
    @JvmStatic
    fun mainExecutor(): ScheduledExecutorService = CameraXExecutors.mainThreadExecutor()

    @JvmStatic
    fun directExecutor(): Executor = CameraXExecutors.directExecutor()

    /**
     * The default is CameraX's IO pool, so work handed here runs off the main thread.
     */
    @JvmStatic
    fun defaultExecutor(): Executor = CameraXExecutors.ioExecutor()
}
