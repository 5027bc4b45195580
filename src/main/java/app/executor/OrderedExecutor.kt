package app.executor

import java.util.concurrent.Executor

/** An executor that runs its tasks one after another; it is told when each task has ended. */
interface OrderedExecutor : Executor {
    fun onTaskFinished()
}
