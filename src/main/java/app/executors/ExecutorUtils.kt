package app.executors

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

/** Executor helpers. */
object ExecutorUtils {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = CameraXExecutors.directExecutor()
}
