package app.tasks

import java.util.concurrent.Executor

// Runs every task right away on the calling thread.
internal object DirectExecutor : Executor {

    /**
     * Runs synchronously with no queueing, so any exception from the task reaches the caller.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
