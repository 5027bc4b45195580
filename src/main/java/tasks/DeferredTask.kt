package tasks

/** A task whose action runs later. */
open class DeferredTask(val action: Action) {
    /** The deferred work. */
    fun interface Action {
        fun execute()
    }
}
