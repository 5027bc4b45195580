/*
 * Holds the vignette durations in one observable holder and state values in a single-event live
 * data, alongside the result callback and navigator it is given.
 */
package app.vignette.duration

import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel
import com.galnobex.vignettes.buy.duration.data.network.contract.VignetteDuration
import credit.state.DaldaLix
import vignettes.VignettesHolder

class VignetteDurationViewModel(
    val resultListener: DurationSelectionCallback,
    val navigator: VignettesHolder
) :
    BaseViewModel() {


    val durations = n0_2<List<VignetteDuration>>()
    private val events = SingleEventMutableLiveData<DaldaLix>()
    /**
     * Refers to the same instance as durations, not a copy.
     */
    val durationsLiveData: n0_2<List<VignetteDuration>> = durations
    /**
     * Public view of the private events holder; both names share one instance.
     */
    val stateEvents: SingleEventMutableLiveData<DaldaLix> = events

}
