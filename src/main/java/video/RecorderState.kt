package video

import java.util.concurrent.CopyOnWriteArrayList

/** The recording's audio state: whether the source is silenced and the error that stands for it. */
class RecorderState {
    @JvmField
    var silenced = false

    @JvmField
    var error: Throwable? = null

    private val listeners = CopyOnWriteArrayList<Runnable>()

    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    /** Tells every listener the state changed. */
    fun notifyChanged() {
        for (listener in listeners) {
            listener.run()
        }
    }
}
