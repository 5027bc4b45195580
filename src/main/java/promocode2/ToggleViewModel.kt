/*
 * Carries a single Boolean toggle event; toggle and mutableToggle name the same object.
 */
package promocode2

import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel

class ToggleViewModel : BaseViewModel() {
    val mutableToggle: SingleEventMutableLiveData<Boolean> = SingleEventMutableLiveData()
    val toggle: SingleEventMutableLiveData<Boolean> = mutableToggle
}
