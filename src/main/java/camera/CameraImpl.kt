package camera

/** A camera as its availability listener sees it: its open state and a way to try opening it. */
abstract class CameraImpl {
    abstract val state: State

    /** Tries to open the camera; fromScheduledReopen tells whether a scheduled reopen asks. */
    abstract fun tryOpenCamera(fromScheduledReopen: Boolean)

    /** The camera's open state as the listener reads it. */
    enum class State {
        PENDING_OPEN
    }

    /** Listens for the camera becoming available again, on behalf of its camera. */
    abstract class StateListener(@JvmField val `this$0`: CameraImpl)
}
