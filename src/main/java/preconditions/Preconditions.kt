package preconditions

import androidx.camera.core.impl.utils.Threads

/** State and thread checks of the copied camera capture code. */
object Preconditions {
    @JvmStatic
    fun checkCondition(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    /** Throws unless called on the main thread. */
    @JvmStatic
    fun checkThread() = Threads.checkMainThread()
}
