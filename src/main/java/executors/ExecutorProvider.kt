/*
 * Hands out CameraX's main-thread and direct executors as static methods that Java can call.
 */
package executors

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/** The camera code's executors, as CameraX hands them out. */
object ExecutorProvider {
    @JvmStatic
    fun mainThreadExecutor(): ScheduledExecutorService = CameraXExecutors.mainThreadExecutor()

    @JvmStatic
    fun directExecutor(): Executor = CameraXExecutors.directExecutor()

    /**
     * Same executor as directExecutor, which runs each task on the calling thread.
     */
    @JvmStatic
    fun direct(): Executor = directExecutor()
}
