package app.state

import androidx.lifecycle.n0_2
import events.UiEvent

/**
 * messageData and countData hand out the same instances as their private fields.
 */
class StateHolder {

    val message = n0_2<String>()

    val messageData: n0_2<String>
        get() = message

    val count = n0_2<Int>()
    val countData: n0_2<Int>
        get() = count
    val event = n0_2<UiEvent>()
    val eventData: n0_2<UiEvent>
        get() = event

    /** Set by the item's binding when the option is tapped. */
    @JvmField val toAddBusinessBusinessEvent = androidx.lifecycle.MutableLiveData<Unit>()
}
