/*
 * Holds the dependencies and LiveData that the credit limit handlers in this package write to.
 * Handlers set the internal streams. The screen reads the public aliases, which are the same
 * instances. Loading is mirrored into visibility through a mediator.
 */
package creditlimit2

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.credits3.CreditsUseCase
import credit.limit.dashboard.CreditCalculatorCallback
import credit.state.DaldaLix
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.wallet.flow.SupportChatRepository
import app.telemetry.LogSink

class CreditLimitViewModel(val resourceManager: ResourceProvider, val creditLimitResultListener: CreditCalculatorCallback, val startCreditLimitApplicationUseCase: CreditsUseCase, internal val registerUserWithIntercomUseCase: SupportChatRepository, val phyreAnalyticsLogger: LogSink<AnalyticsEvent, n_2>) : BaseViewModel() {
    val loading = MutableLiveData(false)

    /**
     * Each public property refers to the same object as its internal twin, so a value set through
     * either reaches observers of both.
     */
    internal val retryTriggerInternal = SingleEventMutableLiveData<Unit>()
    val retryTrigger: SingleEventMutableLiveData<Unit> = retryTriggerInternal
    internal val stateInternal = SingleEventMutableLiveData<DaldaLix>()
    val state: SingleEventMutableLiveData<DaldaLix> = stateInternal
    internal val goToChatInternal = SingleEventMutableLiveData<Unit>()
    val goToChat: SingleEventMutableLiveData<Unit> = goToChatInternal
    val visibilityInternal = MediatorLiveData<Boolean>()
    val visibility: MediatorLiveData<Boolean> get() = visibilityInternal

    init {
        // Each change to loading is copied into visibility; MediatorLiveData forwards only while
        // visibility has an active observer.
        visibilityInternal.addSource(loading) { value -> visibilityInternal.value = value }
    }
}
