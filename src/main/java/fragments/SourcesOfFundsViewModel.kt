/*
 * Holds the screen's source-of-funds list and its one-shot dialog events, both filled by
 * SourcesOfFundsConsumer.
 */
package fragments

import androidx.lifecycle.n0_2
import app.screen.BaseViewModel
import app.cashout.CashOutRepositoryHolder
import credit.state.DaldaLix
import app.activity2.SourceOfFundsListItem
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider

class SourcesOfFundsViewModel(
    val resourceManager: ResourceProvider,
    val repository: CashOutRepositoryHolder
) :
    BaseViewModel() {

    val sourcesLiveData = n0_2<List<SourceOfFundsListItem>>()
    /**
     * sources is the same object as sourcesLiveData, not a copy; eventsView likewise equals
     * events.
     */
    val sources = sourcesLiveData
    val events = SingleEventMutableLiveData<DaldaLix>()
    val eventsView = events
}
