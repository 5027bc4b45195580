package app.dispatch

/** Runs tasks for its listeners and is told when one of them fails. */
abstract class DispatchService {
    abstract fun reportFailure(error: Exception)

    /** Listens to the tasks run for it. */
    interface Listener

    /** The listener that reports failures back to its service. */
    class ServiceListener(@JvmField val `this$0`: DispatchService) : Listener
}
