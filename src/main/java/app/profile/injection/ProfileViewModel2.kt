/*
 * Holds the profile screen's LiveData state and starts the loads behind it. loadProfile joins the
 * profile stream with the KYC status stream, requests promo-code info separately, and hands each
 * result to profileResults and promoCodeResults. Other functions in this package read and write
 * these fields: ProfileStateReducer publishes state and errors, ProfileScreenTracker logs through
 * analyticsLogger, and KycLoadingReset raises loadingSignal. A KYC result notification reloads the
 * profile through kycResultListener, which onCleared unregisters.
 */
package app.profile.injection

import ak0.d
import analytics3.AnalyticsEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.either2.Either
import app.either2.zipWith
import app.livedata2.SingleEventMutableLiveData
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import reactive2.mapWithFunction
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import com.galnobex.domain.data_types.union.Union
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.profile.domain.model.Profile
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificError
import credit.state.DaldaLix
import d40.ProfileRepository
import dj0.g_2
import errors.AccountErrorSource
import kyc2.KycDefaultsUseCase
import oj0.a1_2
import oj0.f0_2
import promocode.PromoCodeApplyUseCase
import result.ApiResult

class ProfileViewModel2(
    val resourceManager: ResourceProvider,
    val profileRepository: ProfileRepository,
    val kycRepository: PromoCodeApplyUseCase,
    val analyticsLogger: LogSink<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    val notificationDispatcher: NotificationRouter,
    val sessionProvider: KycDefaultsUseCase,
) : BaseViewModel() {

    val errorMessage = SingleEventMutableLiveData<DaldaLix>()
    val errorMessageLive = errorMessage

    /**
     * Written both by the mediator source set up in init and directly by ProfileStateReducer.
     */
    val isLoading = MediatorLiveData<Boolean>()
    val isLoadingLive = isLoading

    val profileState = MutableLiveData<GeneralInfoProfileItem>()
    val profileStateLive = profileState

    val promoCodeItems = MutableLiveData<List<ProfileItem>>()
    val promoCodeItemsLive = promoCodeItems

    /**
     * The promo result may carry PromoCodeSpecificError as the second option of a Union, while the
     * profile result uses AccountErrorSource alone.
     */
    val promoCodeResults = d<Either<ApiResult<Union.U2<AccountErrorSource, PromoCodeSpecificError>>, PromoCodeInfoResponse>>()
    val profileResults = d<Either<ApiResult<AccountErrorSource>, Pair<Profile, KYCInfo>>>()

    val loadingSignal = MutableLiveData<Boolean>()
    val loadingSignalLive = loadingSignal

    init {
        // isLoading holds the inverse of loadingSignal: true there gives false here, and false
        // gives true. MediatorLiveData runs this only while isLoading has an active observer.
        isLoading.addSource(loadingSignal) { isLoading.value = !it }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops a notification that arrives after clearing from calling
        // loadProfile.
        notificationDispatcher.removeListener("kyc2-verification-result", kycResultListener)
    }

    /**
     * A KYC result payload triggers a profile reload with soft set, so the new verification
     * status is fetched.
     */
    val kycResultListener = PayloadFilter<KYCResultPayload> {
        // The arguments trace as refresh false, soft true, network false, init false. Both sources
        // go through a1_2, and the promo request runs with network and init off.
        loadProfile(false, true, false, false)
        false
    }

    /**
     * refresh false wraps both sources in a1_2 and refresh true uses them as they are. network and
     * init only reach the promo-code request.
     */
    fun loadProfile(refresh: Boolean, soft: Boolean, network: Boolean, init: Boolean) {
        // observeProfile(soft) and the KYC status stream are joined by the lambda, which zips the
        // two Eithers into a Profile–KYCInfo pair through ProfileKycPairer2.
        var profileObservable: g_2<Either<ApiResult<AccountErrorSource>, Pair<Profile, KYCInfo>>> = g_2.j(
            profileRepository.profileApi.observeProfile(soft),
            sessionProvider.observeStatus(true, true).mapWithFunction(),
            { profileEither, kycStatusEither -> profileEither.zipWith(kycStatusEither, ProfileKycPairer2) }
        )
        if (!refresh) {
            profileObservable = a1_2(profileObservable)
        }

        disposeInOnCleared(profileObservable.B(profileResults::b, f0_2.INSTANCE))

        // The promo request ignores soft and takes only network and init. As for the profile
        // stream, refresh only decides whether a1_2 wraps it.
        val promoSource = kycRepository.promoCodeRepository
            .loadPromoInfo(network, init)
            .mapWithFunction()
        val promoObservable = if (!refresh) a1_2(promoSource) else promoSource

        disposeInOnCleared(promoObservable.B(promoCodeResults::b, f0_2.INSTANCE))
    }
}
