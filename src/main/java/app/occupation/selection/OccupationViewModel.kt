/*
 * Holds the state of a selection screen built from MarketingConsentListItem entries: flags for
 * loading, enabled and error, the item list, selected ids, clicks, navigation and error text. The
 * init block subscribes to searchSubject. Each list it emits is stored in occupationList and then
 * handed to ConsentListUpdater, and disposeInOnCleared takes the subscription. Resource lookups on
 * the view model are delegated to the injected ResourceProvider.
 */
package app.occupation.selection

import ak0.a_2
import androidx.lifecycle.n0_2
import app.consents.FetchConsentsUseCase
import app.consents.PreAuthInfoUseCase
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.livedata2.SingleEventMutableLiveData
import oj0.f0_2
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.DaldaLix

class OccupationViewModel(
    private val resourceManager: ResourceProvider,
    val occupationRepository: FetchConsentsUseCase,
    private val analytics: PreAuthInfoUseCase
) :
    BaseViewModel(),
    ResourceProvider by resourceManager {

    /**
     * Fixed to DefaultDispatcherFactory rather than taken from the constructor.
     */
    val dispatchers: DispatcherFactory = DefaultDispatcherFactory

    var hasLoaded: Boolean = false

    val loadingFlag = n0_2(false)
    val enabledFlag = n0_2(true)
    val errorFlag = n0_2(false)
    val occupationsLiveData = n0_2<List<MarketingConsentListItem>>()
    /**
     * This is the same object as occupationsLiveData, not a copy. The other public aliases below
     * pair with their fields the same way.
     */
    val occupations: n0_2<List<MarketingConsentListItem>> = occupationsLiveData

    val selectedIdsEvent = SingleEventMutableLiveData<Set<String>>()
    val selectedIds: SingleEventMutableLiveData<Set<String>> = selectedIdsEvent

    val clickEvent = SingleEventMutableLiveData<Unit>()
    val clicks: SingleEventMutableLiveData<Unit> = clickEvent

    val navigationEvent = SingleEventMutableLiveData<DaldaLix>()
    val navigation: SingleEventMutableLiveData<DaldaLix> = navigationEvent

    val errorMessageLive = n0_2<String>()
    val errorMessage: n0_2<String> = errorMessageLive

    var occupationList: List<MarketingConsentListItem> = emptyList()
    var selectedOccupationKeys: Set<String> = mutableSetOf()
    val searchSubject = a_2<List<MarketingConsentListItem>>()

    init {
        // occupationList is assigned before ConsentListUpdater runs, so anything that reads it
        // during the update sees the new items.
        disposeInOnCleared(
            searchSubject
                .x(bk0.a_2.a)
                .x(fj0.a_2.a())
                .B(
                    { items: List<MarketingConsentListItem> ->
                        occupationList = items
                        // The list reaches the screen and the continue button follows the required consents.
                        ConsentListUpdater(this)(items)
                    },
                    f0_2.INSTANCE
                )
        )
    }
}
