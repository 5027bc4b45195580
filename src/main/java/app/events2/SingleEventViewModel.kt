/*
 * Exposes one single-event live data of Unit under two property names that share the same
 * instance.
 */
package app.events2

import androidx.lifecycle.ViewModel
import app.livedata2.SingleEventMutableLiveData

class SingleEventViewModel: ViewModel() {

    val singleEvent = SingleEventMutableLiveData<Unit>()
    val singleEventView = singleEvent
}
