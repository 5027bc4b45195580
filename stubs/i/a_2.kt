// Stand-in for a direct executor under its shortened name (Firebase Messaging's Runnable::run): runs each task on the calling thread.
package i

import java.util.concurrent.Executor

class a_2(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
