package errorstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The error screen's retries: each refresh request carries the callback that ends it. */
class ErrorViewModel : ViewModel() {
    val refreshEvents = MutableLiveData<() -> Unit>()

    fun onEvent(event: () -> Unit) {
        refreshEvents.value = event
    }
}
