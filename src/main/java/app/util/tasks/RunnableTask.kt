/*
 * A Runnable that picks one of two callbacks from an integer task type.
 */
package app.util.tasks

import listeners.TaskListener

class RunnableTask(private val taskType: Int, private val target: Any, private val isSilent: Boolean) : Runnable {
    override fun run() {
        // Type 0 casts target to ActiveCardProcessor and passes isSilent to its callback. Any
        // other value casts target to TaskListener and ignores isSilent, so target must match the
        // chosen type.
        when (taskType) {
            0 -> (target as ActiveCardProcessor).callback.onResult(isSilent)
            else -> (target as TaskListener).onDone()
        }
    }
}
