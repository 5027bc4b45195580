package observable

import androidx.databinding.Observable as h_2
import androidx.databinding.PropertyChangeRegistry as j_2

/**
 * Holds the lazily created PropertyChangeRegistry for a data-binding sender; the registry is
 * created on the first callback registration, under this object's lock, and reused afterwards.
 */
class ObservableDelegate(val sender: h_2) : h_2 {

    /**
     * Transient keeps the registry out of Java serialization; null until the first add.
     */
    @Transient
    var callbacks: j_2? = null

    override fun addOnPropertyChangedCallback(callback: h_2.OnPropertyChangedCallback) {
        synchronized(this) {
            callbacks = callbacks ?: j_2()
        }
        callbacks!!.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: h_2.OnPropertyChangedCallback) {
        val safeCallbacks = synchronized(this) {
            callbacks
        } ?: return
        // While a notification is running the callback is only marked for removal
        safeCallbacks.remove(callback)
    }
}
