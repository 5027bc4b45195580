package app.callbacks4

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig

/**
 * A camera as its use-case reset task drives it: its attached use cases, its state, and its
 * capture session (CameraX keeps these inside its camera implementation).
 */
interface EncryptedDataHolder {
    val useCases: UseCases
    val state: State

    fun logInfo(message: String)

    /** Drops the current capture sessions. */
    fun clearSessions()

    /** Rebuilds the session's surfaces from the attached use cases. */
    fun refreshSurfaces()

    /** Opens a capture session on the open camera. */
    fun openSession()

    /** The use cases attached to the camera, by id. */
    interface UseCases {
        fun update(useCaseId: String, sessionConfig: SessionConfig, useCaseConfig: UseCaseConfig<*>)
    }

    /** The camera's states. */
    enum class State { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }
}
