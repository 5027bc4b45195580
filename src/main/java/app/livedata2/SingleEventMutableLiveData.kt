package app.livedata2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.n0_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MutableLiveData whose value reaches observers once per emission: an observer attached later does
 * not receive the last value again.
 */
open class SingleEventMutableLiveData<T> : n0_2<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Emits [value] once. */
    fun sendEvent(value: T) {
        setValue(value)
    }
}
