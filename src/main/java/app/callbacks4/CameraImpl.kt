package app.callbacks4

import com.google.common.util.concurrent.ListenableFuture

/** A camera as its use-case and session tasks drive it (CameraX keeps these inside its camera implementation). */
interface CameraImpl {
    /** Which use cases are attached and active, with their configs. */
    val useCaseAttachState: androidx.camera.core.impl.x1_2

    /** Sessions whose release has not finished yet. */
    val releasedSessions: MutableCollection<CaptureSessionInterface>

    fun debugLog(message: String)

    /** Rebuilds the capture session's config from the active use cases. */
    fun updateSessionConfig()

    /** Releases a capture session; completes once it is released. */
    fun releaseSession(session: CaptureSessionInterface): ListenableFuture<Void>

    /** The camera's open state as its availability listener reads it. */
    val state: State

    /** Tries to open the camera; fromScheduledReopen tells whether a scheduled reopen asks. */
    fun tryOpenCamera(fromScheduledReopen: Boolean)

    enum class State {
        PENDING_OPEN
    }

    /** Listens for the camera becoming available again, on behalf of its camera. */
    abstract class StateListener(@JvmField val `this$0`: CameraImpl)
}
