package app.registration.details

import androidx.databinding.Bindable
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics3.AnalyticsEvent
import app.core.mvp.Presenter
import app.either2.Either
import app.livedata.trigger
import app.livedata2.SingleEventMutableLiveData
import app.registration.steps.RegistrationStep
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.settings2.AppPreferences
import app.status.CardStatus
import app.subscription2.SubscriptionInfoStream
import app.telemetry.LogSink
import app.wallet.PaymentModuleFactory
import appconfiguration2.GetResidenceCountriesUseCase
import com.galnobex.R
import configuration.GetConfigurationUseCase
import country.Country
import domain.profile.ProfileFlowProvider
import domain.profile.ProfileRepositoryHolder
import domain.profile.UserProfileUpdate
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import errors.NetworkError
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import observable.NotifiableObservable
import observable.ObservableDelegate
import uithread.UiSchedulers

/**
 * The sign-up step that takes the user's name, email, birth date and residence country and saves
 * them on the profile the activation created. The screen writes each field once it is valid (null
 * while it is not); submitting is allowed only when all four are set.
 */
class PersonalDetailsViewModel(
    val resourceManager: ResourceProvider,
    val getUserProfileUseCase: ProfileFlowProvider,
    val updateProfileUseCase: ProfileRepositoryHolder,
    getConfigurationUseCase: GetConfigurationUseCase,
    getCurrentSubscriptionPlanUseCase: SubscriptionInfoStream,
    val eventLogger: LogSink<AnalyticsEvent, n_2>,
    val appConfig: GetResidenceCountriesUseCase,
    sharedPrefs: AppPreferences,
    private val serviceLocator: PaymentModuleFactory,
) : BaseViewModel(), Presenter, NotifiableObservable {

    private val delegate = ObservableDelegate(this)

    override fun getDelegate(): ObservableDelegate = delegate

    var firstName: String? = null
    var email: String? = null
    /** The birth date as typed, dd/MM/yyyy. */
    var birthDateText: String? = null
    var selectedCountry: Country? = null

    /** Set when the user leaves the flow through "start over". */
    var validationPending: Boolean = false
    var flowCompleted: Boolean = false

    val mutableCountries = MutableLiveData<List<Country>>()
    val countries: LiveData<List<Country>> = mutableCountries

    // 4 is the binding id of submitEnabled
    @get:Bindable
    var submitEnabled: Boolean = false
        private set

    val emailErrors = MutableLiveData<String>()
    val codeErrors = MutableLiveData<String>()
    val birthDateErrors = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()
    /** Server messages, shown in an error dialog. */
    val countryCodeErrors = SingleEventMutableLiveData<String>()
    /** Errors after which the session cannot go on: shown with a log-out button. */
    val toastEvent = SingleEventMutableLiveData<String>()
    /** Failures without a message: the default error state. */
    val failures = SingleEventMutableLiveData<Unit>()
    val successSignal = SingleEventMutableLiveData<Unit>()
    val successes: LiveData<Unit> = successSignal
    val dismissEvent = SingleEventMutableLiveData<Unit>()
    val dismiss: LiveData<Unit> = dismissEvent
    val steps = SingleEventMutableLiveData<RegistrationStep>()

    fun emitStep(step: RegistrationStep) {
        steps.value = step
    }

    /** Recomputes whether the form may be submitted, and returns it. */
    fun updateSubmitEnabled(): Boolean {
        val enabled = firstName != null && email != null && birthDate() != null && selectedCountry != null
        if (enabled != submitEnabled) {
            submitEnabled = enabled
            notifyPropertyChanged(4)
        }
        return enabled
    }

    private fun birthDate(): LocalDate? =
        birthDateText?.let { runCatching { LocalDate.parse(it, DateTimeFormatter.ofPattern("dd/MM/yyyy")) }.getOrNull() }

    /**
     * Saves the details on the signed-up user's profile. On success the flow is complete: the
     * account is completed, the success step is reported and the screen is dismissed.
     */
    fun submitRegistration() {
        val name = firstName ?: return
        val mail = email ?: return
        val dateOfBirth = birthDate() ?: return
        val country = selectedCountry ?: return
        loading.value = true
        disposeInOnCleared(
            getUserProfileUseCase.observeProfile(true, false).firstOrError()
                .flatMap<Either<ApiError<AccountErrorSource>, Unit>> { result ->
                    when (result) {
                        is Either.Left -> Single.just(result)
                        is Either.Right -> updateProfileUseCase.userProfileRepository.updateProfile(
                            UserProfileUpdate(result.value.userId, name, mail, dateOfBirth, country, result.value.occupation), true
                        )
                    }
                }
                .observeOn(UiSchedulers.mainThread())
                .subscribe({ result ->
                    loading.value = false
                    when (result) {
                        is Either.Right -> {
                            flowCompleted = true
                            serviceLocator.accountModule.setUserAccountState(CardStatus.COMPLETED)
                            emitStep(RegistrationStep.SuccessMessage)
                            dismissEvent.trigger()
                        }
                        is Either.Left -> showError(result.value)
                    }
                }, {
                    loading.value = false
                    failures.trigger()
                })
        )
    }

    private fun showError(error: ApiError<AccountErrorSource>) {
        when {
            error is DomainApiError && error.error == AccountErrorSource.AccountLockedError -> toastEvent.value = resourceManager.getString(R.string.account_locked)
            error is NetworkError.GenericError2 && error.message != null -> countryCodeErrors.value = error.message
            else -> failures.trigger()
        }
    }

    override fun onDestroy() {
    }
}
