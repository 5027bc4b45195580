package camera

/** A capture session as its state callback sees it: the callback is told about the session. */
abstract class CameraSession {
    abstract val stateCallback: StateCallback

    /** Told when the session's state changed. */
    interface StateCallback {
        fun notifySession(session: CameraSession)
    }
}
