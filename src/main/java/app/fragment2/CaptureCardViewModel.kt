/*
 * Holds the capture screen's loading flag, which starts false, and a Unit-typed event stream.
 */
package app.fragment2

import androidx.lifecycle.n0_2 as MutableLiveData
import app.screen.BaseViewModel

class CaptureCardViewModel : BaseViewModel() {

    val isLoading = MutableLiveData(false)

    private val _pendingEvents = MutableLiveData<Unit>()
    val pendingEvents: MutableLiveData<Unit> = _pendingEvents

}
