package app.callbacks4

import androidx.lifecycle.LiveData

/** A payment authorization that is refreshed with its current config. */
interface AuthorizePaymentState {
    val config: LiveData<Any?>

    fun refresh(config: Any?)

    /** The capture callbacks registered with the camera, each with the executor it runs on. */
    val captureCallbacks: CaptureCallbacks

    /** The executor the control's session updates run on. */
    val executor: java.util.concurrent.Executor

    /** Sends the current session config to the camera at once (run on [executor]). */
    fun updateSessionConfigSynchronous()
}
