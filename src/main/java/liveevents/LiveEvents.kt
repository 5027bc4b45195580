package liveevents

import androidx.lifecycle.MutableLiveData

/** Emits Unit, for events that carry no value. */
fun MutableLiveData<Unit>.setUnitValue() {
    value = Unit
}
