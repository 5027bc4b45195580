package events

import androidx.lifecycle.LiveData

/** A stream of values the owner pushes with [emit] on the main thread; observers see each as LiveData. */
class EventFlow<T> : LiveData<T>() {
    fun emit(value: T) {
        setValue(value)
    }
}
