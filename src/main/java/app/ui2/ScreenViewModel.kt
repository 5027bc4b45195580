/*
 * Sets the contract a screen's view model must fill: an observable title, subtitle, count and two
 * texts, a validity flag for each text, and two single-event streams that the fire methods
 * trigger.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel

abstract class ScreenViewModel : BaseViewModel() {
    abstract val title: LiveData<String>
    abstract val subtitle: LiveData<String>
    abstract val count: LiveData<Int>
    abstract val primaryText: LiveData<String>
    abstract val primaryTextValid: l0_2<Boolean>
    abstract val primaryEvent: SingleEventMutableLiveData<Unit>
    abstract val secondaryText: n0_2<String>
    abstract val secondaryTextValid: l0_2<Boolean>
    abstract val secondaryEvent: SingleEventMutableLiveData<Unit>

    abstract fun firePrimaryEvent()
    abstract fun fireSecondaryEvent()
}
