// Stand-in for Lifecycle's DispatchQueue under its shortened name (its queue is private): d is the
// queue of runnables, a drains it unless paused.
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

class m_2 {
    @JvmField
    val d: Queue<Runnable> = ArrayDeque()

    @JvmField
    var paused: Boolean = false

    private var draining = false

    fun a() {
        if (draining) return
        draining = true
        try {
            while (!paused) {
                val runnable = d.poll() ?: break
                runnable.run()
            }
        } finally {
            draining = false
        }
    }
}
