package sheets

/** Shows a bottom sheet's pending work once: [handle] runs unless it has completed or was disposed. */
abstract class SheetController {
    @JvmField
    var handle: Handle? = null

    /** The posted task that will run the handle; cleared once it ran. */
    @JvmField
    var pendingRunnable: Runnable? = null

    abstract class Handle {
        @JvmField
        val state = State()

        abstract fun execute()
    }

    class State {
        @JvmField
        var isCompleted = false

        @JvmField
        var isDisposed = false
    }
}
