package app.callbacks4

/** Work posted to run later. */
object ScheduledTasks {
    /** One scheduled task. */
    fun interface Task {
        fun execute()
    }
}
