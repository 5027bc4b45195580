package app.callbacks5

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import concurrent.FutureBridge
import java.util.concurrent.Executor

/**
 * Starts the camera for [context] on [executor]; completion gets the camera provider once it is
 * ready, or the failure. [requestedAt] is the elapsed realtime of the request.
 */
class CameraInitTask(
    val host: CameraHost,
    val context: Context,
    val executor: Executor,
    val completion: FutureBridge.Resolver<Any?>,
    val requestedAt: Long,
) : Runnable {
    override fun run() {
        val provider = ProcessCameraProvider.getInstance(context)
        provider.addListener({
            try {
                completion.resolve(provider.get())
            } catch (e: Exception) {
                completion.fail(e.cause ?: e)
            }
        }, executor)
    }
}
