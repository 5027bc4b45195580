package binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** Registers a callback with a bound service's registry and follows a lifecycle while registered. */
interface ServiceBinder {
    val registry: Registry?
    var registrationId: Int
    val callback: Any?
    val name: String?
    val tracker: Lifecycle
    val observer: LifecycleObserver?

    /** The bound service's callback registry. */
    fun interface Registry {
        fun register(callback: Any?, name: String?): Int
    }
}
