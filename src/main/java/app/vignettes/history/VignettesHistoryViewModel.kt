/*
 * Holds the history screen's observable state, along with the listener, navigator, resources and
 * analytics sink it is given. That state is the item list, a flag for whether any vignettes exist
 * (built with true) and a stream of DaldaLix events. Each public read-only name refers to the same
 * object as its mutable counterpart, so values set on the mutable one reach observers of the
 * other.
 */
package app.vignettes.history

import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import app.vignettes.ui.VignettesViewModelHolder
import analytics3.AnalyticsEvent
import credit.state.DaldaLix

class VignettesHistoryViewModel(
    private val resultListener: HistoryListener,
    val navigator: VignettesViewModelHolder,
    val resourceManager: ResourceProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    val mutableItems: SingleEventMutableLiveData<List<HistoryUiState>> = SingleEventMutableLiveData<List<HistoryUiState>>()
    val items: SingleEventMutableLiveData<List<HistoryUiState>> = mutableItems
    val mutableHasVignettes: n0_2<Boolean> = n0_2(true)
    val hasVignettes: n0_2<Boolean> = mutableHasVignettes
    val mutableEvents: SingleEventMutableLiveData<DaldaLix> = SingleEventMutableLiveData<DaldaLix>()
    val events: SingleEventMutableLiveData<DaldaLix> = mutableEvents
}
