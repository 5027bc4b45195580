package observable

import androidx.databinding.h_2
import androidx.databinding.i_2
import androidx.databinding.j_2

class ObservableDelegate(val sender: h_2) : h_2 {

    @Transient
    var callbacks: j_2? = null

    override fun C(callback: h_2.a_2) {
        // Creation is locked so concurrent first registrations share one list.
        synchronized(this) {
            callbacks = callbacks ?: j_2()
        }
        callbacks!!.a(callback as i_2)
    }

    override fun u2(callback: h_2.a_2) {
        // Reads under the same lock; nothing registered means nothing to remove.
        val safeCallbacks = synchronized(this) {
            callbacks
        } ?: return
        // Throws ClassCastException if the callback is not an i_2.
        val removedCallback = callback as i_2
        // While a notification is running the callback is only marked for removal
        synchronized(safeCallbacks) {
            if (safeCallbacks.d == 0) {
                safeCallbacks.a.remove(removedCallback)
            } else {
                val index = safeCallbacks.a.lastIndexOf(removedCallback)
                if (index >= 0) {
                    safeCallbacks.f(index)
                }
            }
        }
    }
}
