/*
 * Drives the services screen. loadServices asks the repository's data source for the services and
 * pushes each result into dradeBexSubject. The chain subscribed in init turns each result into
 * list rows through GroupByCategoryMapper, ServiceSectionsMapper and ViewStateHandler. The screen
 * observes the LiveData fields for rows, taps and navigation requests, and onFeatureServiceClick
 * picks which request to fire. Seven notification types are registered in init to trigger a reload
 * and removed again in onCleared.
 */
package app.dradebex

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.services.domain.model.A1CreditsFeatureService
import com.galnobex.services.domain.model.CreditsFeatureService
import com.galnobex.services.domain.model.CryptoCurrenciesFeatureService
import com.galnobex.services.domain.model.ExternalFeatureService
import com.galnobex.services.domain.model.FeatureService
import com.galnobex.services.domain.model.VelreNixFeatureService
import com.galnobex.services.domain.model.VignettesFeatureService
import com.galnobex.services.domain.model.DradeBex
import domain.FeatureServicesRepository
import domain.SettingsRepository
import app.either2.Either
import errors.AccountErrorSource
import app.livedata2.SingleEventMutableLiveData
import app.livedata.call
import app.telemetry.LogSink
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import app.resources.ResourceProvider
import result.ApiResult
import result.GenericError
import com.galnobex.services.domain.model.ServiceCategoryType
import credit.state.DaldaLix
import app.reactive.ErrorConsumer
import streams.StreamWrapper
import subjects.EventSubject

class DradeBexViewModel(
    val resourceManager: ResourceProvider,
    private val dradeBexRepository: FeatureServicesRepository,
    val eventDispatcher: NotificationRouter,
    val settingsRepository: SettingsRepository,
    val analyticsLogger: LogSink<AnalyticsEvent,n_2>,
) : BaseViewModel() {
    val mutableItemSelected = SingleEventMutableLiveData<DaldaLix>()
    val itemSelected: SingleEventMutableLiveData<DaldaLix> = mutableItemSelected

    /**
     * Each public LiveData here is the same object as the mutable field before it, under a second
     * name.
     */
    val mutableItems = MutableLiveData<List<FeatureServiceListItem>>()
    val items: MutableLiveData<List<FeatureServiceListItem>> = mutableItems

    private val mutableRetry = SingleEventMutableLiveData<Unit>()
    val retry: SingleEventMutableLiveData<Unit> = mutableRetry

    val mutableReloadRequests = SingleEventMutableLiveData<Unit>()
    val reloadRequests: SingleEventMutableLiveData<Unit> = mutableReloadRequests

    val mutableErrorDialog = SingleEventMutableLiveData<Unit>()
    val errorDialog: SingleEventMutableLiveData<Unit> = mutableErrorDialog

    private val mutableSuccessMessages = SingleEventMutableLiveData<Unit>()
    val successMessages: SingleEventMutableLiveData<Unit> = mutableSuccessMessages

    private val mutableNavigationEvents = SingleEventMutableLiveData<Unit>()
    val navigationEvents: SingleEventMutableLiveData<Unit> = mutableNavigationEvents

    private val mutableTitle = SingleEventMutableLiveData<String>()
    val title: SingleEventMutableLiveData<String> = mutableTitle

    private val mutableOpenCredits = SingleEventMutableLiveData<Unit>()
    val openCredits: SingleEventMutableLiveData<Unit> = mutableOpenCredits

    private val mutableOpenVelreNix = SingleEventMutableLiveData<Unit>()
    val openVelreNix: SingleEventMutableLiveData<Unit> = mutableOpenVelreNix

    private val mutableOpenVignettes = SingleEventMutableLiveData<Unit>()
    val openVignettes: SingleEventMutableLiveData<Unit> = mutableOpenVignettes

    private val mutableOpenUrl = SingleEventMutableLiveData<String>()
    val openUrl: SingleEventMutableLiveData<String> = mutableOpenUrl

    private val mutableShowCryptoInfo = SingleEventMutableLiveData<Unit>()
    val showCryptoInfo: SingleEventMutableLiveData<Unit> = mutableShowCryptoInfo

    /** Fired once the crypto info is accepted; the screen opens the crypto currencies on it. */
    val openCryptoCurrenciesEvent = SingleEventMutableLiveData<Unit>()
    val openCryptoCurrencies: SingleEventMutableLiveData<Unit> = openCryptoCurrenciesEvent

    /** Stores the answer to the crypto info prompt. */
    val cryptoInteractor = crypto.info.CryptoInfoInteractor(crypto.info.CryptoInfoRepository(dradeBexRepository.dataSource))

    /** Opens the screen of the tapped service; the crypto tile first shows its info. */
    fun onFeatureServiceClick(service: FeatureService) {
        // A1 credits and external services open a URL taken from the service, and the other listed
        // types fire a Unit event; a service of any other type does nothing, since this when is a
        // statement.
        when (service) {
            is CreditsFeatureService -> mutableOpenCredits.call()
            is A1CreditsFeatureService -> mutableOpenUrl.value = service.externalUrl
            is ExternalFeatureService -> mutableOpenUrl.value = service.url
            is VelreNixFeatureService -> mutableOpenVelreNix.call()
            is VignettesFeatureService -> mutableOpenVignettes.call()
            is CryptoCurrenciesFeatureService -> mutableShowCryptoInfo.call()
        }
    }

    /**
     * Carries every load result, success or error, from loadServices to the chain built in init.
     */
    val dradeBexSubject = EventSubject<Either<ApiResult<AccountErrorSource>, DradeBex>>()

    /**
     * Appends the service to the list for its categoryType and creates that list the first time
     * the type is seen; a null service is skipped. Because the map is a LinkedHashMap, categories
     * keep the order they were first met: services A (type X), B (type Y), C (type X) give X to
     * [A, C] first, then Y to [B].
     */
    fun addServiceToCategory(map: LinkedHashMap<Any?,MutableList<FeatureService>>, service: FeatureService?) {
        if (service == null) return

        if (!map.containsKey(service.categoryType)) {
            map[service.categoryType] = ArrayList()
        }
        map[service.categoryType]?.add(service)
    }

    fun loadServices() {
        // Each call starts a fresh request. Overlapping calls may each push a result into
        // dradeBexSubject.
        val services = dradeBexRepository.dataSource.observeDradeBex(true, true)
        // Stream errors go to ErrorConsumer.INSTANCE rather than into the subject, so the chain in
        // init only sees emitted results; the subscription is handed to disposeInOnCleared.
        disposeInOnCleared(StreamWrapper(services).subscribe(dradeBexSubject::onNext, ErrorConsumer.INSTANCE))
    }

    // Reloads the services for every notification passed to this filter.
    val eventListener = object : PayloadFilter<Any> {
        // The filter always answers false after starting the reload.
        override fun accepts(it: Any): Boolean {
            loadServices()
            return false
        }
    }

    /**
     * Declared before init so that this set and eventListener are already assigned when init
     * registers them; property initializers and init blocks run in source order.
     */
    val eventTypes = setOf(
        "utility-bill-received",
        "credit-application-result",
        "expired-credit-limit-application",
        "credit-limit-application-result",
        "pending-credit-installment",
        "overdue-credit-installment",
        "sourced-credit"
    )

    /**
     * Every load result reaches the list: placeholders until the first one, then the services
     * grouped by category under their headers. Refresh notifications reload the services.
     */
    init {
        // The same listener object is registered for each type, which lets onCleared remove it
        // type by type.
        for (eventType in eventTypes) {
            eventDispatcher.register(eventType, eventListener)
        }
        // doOnSubscribe fires when this subscription is made, so placeholders are requested during
        // construction, before any load. The cast from the mapper's map type to the one
        // ServiceSectionsMapper takes is not checked at runtime because generics are erased.
        // onErrorReturn turns an error into one last value and then completes. observeOn makes
        // ViewStateHandler run on the main thread.
        @Suppress("UNCHECKED_CAST")
        disposeInOnCleared(dradeBexSubject
            .doOnSubscribe { ShowPlaceholders(this)() }
            .map { ServiceSectionsMapper(this)(GroupByCategoryMapper(this)(it) as Either<GenericError, Map<ServiceCategoryType, List<FeatureService>>>) }
            .onErrorReturn(ErrorToState)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ViewStateHandler(this)))
    }

    /**
     * Unregisters the listener from each type that init registered it for.
     */
    override fun onCleared() {
        super.onCleared()
        for (eventType in eventTypes) {
            eventDispatcher.removeListener(eventType, eventListener)
        }
    }
}
