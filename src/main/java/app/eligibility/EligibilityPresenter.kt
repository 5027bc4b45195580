/*
 * Runs a phone sign-in screen. On start it launches initCheckEligibility and loads the sign-in
 * countries, and only after they load does it observe the profile. When the user submits a number
 * and country, it stores them and then either waits for an eligibility status or acts on the one
 * it has. For ELIGIBLE it fetches pre-auth info for the number and sends the view to a consent
 * form or a consent summary, logging a sign-in result. NOT_ELIGIBLE and ERROR show dialogs with
 * support and retry actions. Subscriptions go into disposables and coroutines into scope, and
 * onDestroy acts on both.
 */
package app.eligibility

import analytics.events.AnalyticsLogger
import analytics.events.ContactSupportEvent
import analytics.events.EligibilityCheckErrorTryAgainTappedEvent
import analytics.events.LandingEligibilityCheckResult
import analytics.events.PhoneStatus
import analytics.events.SignUpInFinished
import android.melon.com.database.core.CoreUtils
import androidx.lifecycle.n0_2
import analytics3.AnalyticsEvent
import app.consents.PreAuthInfo
import app.consents.PreAuthInfoMapper
import app.consents.SubmitConsentsUseCase
import app.coroutines.dispatchers.DispatcherFactory
import app.core.mvp.BasePresenter
import app.enterphone.EnterPhoneView
import app.enterphone.MarketingConsentView
import app.either2.Either
import app.mapping.toCommonNetworkException
import app.payment.NoOpLoadingConfigurer
import app.security.eligibility.EligibilityEvaluator
import app.settings2.AppPreferences
import app.telemetry.LogSink
import app.wallet.flow.SupportChatRepository
import appconfiguration2.SignInCountriesMapper
import appconfiguration2.SignInCountriesUseCaseHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.mpsdk.firebase.message.VerificationStatus
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.marketing_consents.data.network.contract.AccountState
import countries.Country
import countrypicker.CountrySelection
import device.nfc.NfcChecker
import domain.profile.ProfileFlowProvider
import errors.ApiError
import errors.ConsumableResult
import app.coroutines.mainDispatcher
import app.coroutines.scope.createScopeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Date
import verification2.VerificationRecord

/**
 * view goes to BasePresenter and is later read back as attachedView. autoOpenKeyboard only matters
 * in the null branch of showError, and source is passed unchanged to every showConsentForm call.
 */
class EligibilityPresenter(
    view: MarketingConsentView,
    val repository: SubmitConsentsUseCase,
    val userRepository: ProfileFlowProvider,
    val reportUseCase: SupportChatRepository,
    val preferences: AppPreferences,
    val autoOpenKeyboard: Boolean,
    val source: String,
    val deviceChecker: NfcChecker,
    val eligibilityCache: EligibilityEvaluator<CheckEligibilityResponse>,
    val eventLogger: DispatcherFactory,
    val dataStore: LogSink<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    val sessionManager: SignInCountriesUseCaseHolder,
    val analytics: FirebaseAnalytics
) : BasePresenter<MarketingConsentView>(view), EnterPhoneView {

    /**
     * The context from eventLogger on the main dispatcher (the view is called from it); every
     * coroutine launched here shares the presenter's lifetime.
     */
    val scope: CoroutineScope = CoroutineScope(createScopeContext(eventLogger) + eventLogger.mainDispatcher())
    /**
     * Holds every subscription handle made here, each added with a(...): the country fetch, the
     * nested profile observation, each pre-auth fetch and the support stream observer.
     */
    val disposables: gj0.a_2 = gj0.a_2()
    /**
     * countries below is the same instance, not a copy. The successful country fetch passes its
     * list to this object's m.
     */
    val countriesData: n0_2<List<Country>> = n0_2()
    val countries: n0_2<List<Country>> = countriesData
    val dynamicFormQuestions: MutableList<Any> = mutableListOf()

    /**
     * Set true when a phone number arrives before any status exists, and again when the user taps
     * retry in the ERROR dialog.
     */
    var awaitingEligibility: Boolean = false
    /**
     * Stays null until a status is assigned. While it is null, showPhoneInput only waits and
     * checkEligibility returns at once.
     */
    var eligibilityStatus: EligibilityStatus? = null
    /**
     * Together with selectedCountry, this is remembered by showPhoneInput so that checkEligibility
     * and the consent screens can use the last submitted values.
     */
    var phoneNumber: String? = null
    var selectedCountry: CountrySelection? = null
    /**
     * True only when pre-auth reports KYC verified and the NFC checker reports available. For
     * example, if KYC is verified but NFC is unavailable, this is false, payments stay off and the
     * wallet SDK is not initialised.
     */
    var eligibilityPassed: Boolean = false

    /**
     * Launches the eligibility coroutine first, then resets payment activation, then subscribes to
     * the country fetch. The profile observation is created only inside the country success
     * branch.
     */
    override fun initialize() {
        scope.launch { initCheckEligibility() }

        // Cleared on every start. Only the USED account path with eligibilityPassed sets it back
        // to true.
        preferences.setPaymentActivated(false)

        // The country list comes from the app configuration request, called with true and paired
        // with SignInCountriesMapper.
        val countryFetchFlow = oj0.h0_2(
            sessionManager.useCase.repository.getAppConfiguration(true),
            SignInCountriesMapper()
        ).x(fj0.a_2.a())

        // ExceptionToFailure turns a failure into Either.Left, so the handler below only ever sees
        // Right with the country list or Left.
        val disposable = oj0.n0_2(countryFetchFlow, ExceptionToFailure)
            .B({ either: Either<*, *> ->
                when (either) {
                    is Either.Right -> {
                        // Unchecked cast: the Right value is assumed to be a List<Country>.
                        countriesData.m(either.value as List<Country>)
                        // The profile is observed only after the countries arrive, and its results
                        // go to EligibilityResultHandler bound to this presenter.
                        val profileDisposable = oj0.n0_2(
                            userRepository.observeProfile(false, false).x(fj0.a_2.a()),
                            ErrorToResultMapper
                        ).B(EligibilityResultHandler(this)::invoke, oj0.f0_2.INSTANCE)
                        disposables.a(profileDisposable)
                    }
                    is Either.Left -> {
                        // When the country load fails, the profile is never observed here and the
                        // view only gets NoOpLoadingConfigurer.
                        viewOf(this)?.configureState(NoOpLoadingConfigurer)
                    }
                }
            }, oj0.f0_2.INSTANCE)

        disposables.a(disposable)
    }

    /**
     * Remembers the number and country, saves the country code and an acceptance timestamp, and
     * then either waits or runs checkEligibility with the values just stored.
     */
    override fun showPhoneInput(phoneNumber: String?, country: CountrySelection?) {
        this.phoneNumber = phoneNumber
        this.selectedCountry = country

        val countryEditor = preferences.sharedPreferences.edit()
        // A null country puts a null value, which SharedPreferences treats as removing the key.
        countryEditor.putString("signInSelectedCountryCode", country?.code)
        countryEditor.apply()
        val termsEditor = preferences.sharedPreferences.edit()
        // Stamped with the current wall-clock millis on every call, so each submission overwrites
        // the previous time.
        termsEditor.putLong("payments_terms_and_conds_accepted_timestamp_millis", Date().time)
        termsEditor.apply()

        // With no status yet, the presenter only marks that it is waiting and enables consents.
        if (eligibilityStatus == null) {
            awaitingEligibility = true
            attachedView?.setConsentsEnabled(true)
        } else {
            checkEligibility()
        }
    }

    /**
     * Order: drop the view, act on the collected subscriptions, then cancel scope so that any
     * running initCheckEligibility coroutines stop.
     */
    override fun onDestroy() {
        view = null
        disposables.d()
        scope.cancel()
    }

    /**
     * A null record with autoOpenKeyboard set calls showSuccess, and a null record without it does
     * nothing. For a non-null record, isError is true only when the status is APPROVED, and the
     * record type's ordinal selects the branch.
     */
    override fun showError(error: VerificationRecord?) {
        if (error != null) {
            val isError = error.status == VerificationStatus.APPROVED

            // Branches on declaration order: only ordinals 0 and 1 do anything, and reordering
            // that enum changes which branch runs.
            when (error.type.ordinal) {
                0 -> {
                    // A type-0 record without a message returns without touching the view.
                    val messageResId = error.message ?: return
                    if (isError) {
                        attachedView?.showNumberError(messageResId)
                    } else {
                        attachedView?.showMessage(messageResId)
                    }
                }
                1 -> {
                    if (isError) {
                        attachedView?.hideLoading2()
                    } else {
                        attachedView?.clearErrors()
                    }
                }
            }
        } else if (autoOpenKeyboard) {
            dp0.a_2.a.b("Automatically opening keyboard")
            attachedView?.showSuccess()
        }
    }

    /**
     * Acts on the current status and returns when there is none. For ELIGIBLE with no phone number
     * stored, it only enables consents.
     */
    fun checkEligibility() {
        val status = eligibilityStatus ?: return
        when (status) {
            EligibilityStatus.ELIGIBLE -> {
                attachedView?.setConsentsEnabled(true)
                phoneNumber?.let { number ->
                    val preAuthFlow = oj0.h0_2(
                        repository.marketingConsentsRepository.fetchPreAuthInfo(number),
                        PreAuthInfoMapper()
                    ).x(fj0.a_2.a())
                    val disposable = oj0.n0_2(preAuthFlow, ThrowableToResult).B({ either: Either<*, *> ->
                        when (either) {
                            is Either.Right -> {
                                val preAuthInfo = either.value as PreAuthInfo
                                // Computed before the account-state branch, so both USED and
                                // UNUSED see the same value.
                                eligibilityPassed = preAuthInfo.kycVerified && deviceChecker.isAvailable()

                                when (preAuthInfo.accountState) {
                                    AccountState.USED -> {
                                        // The USED result is logged before any preference or view
                                        // change.
                                        logSignInFinished(PhoneStatus.USED)

                                        val hasPayments = eligibilityPassed
                                        // The NFC preference is written on every USED result, so a
                                        // failed check turns it off.
                                        preferences.setNfcEnabled(hasPayments)
                                        if (hasPayments) {
                                            preferences.setPaymentActivated(true)
                                            GalnoBex.instance.initWalletSdk()
                                        }

                                        // Two conditions lead to the same form call with true. One
                                        // is optional consents existing with none accepted, even
                                        // if all mandatory ones are selected. The other is
                                        // mandatory consents existing without all of them
                                        // selected. Otherwise showConsents gets the already
                                        // selected ids.
                                        if (preAuthInfo.hasOptionalConsents && !preAuthInfo.hasAcceptedAnyOptionalConsents) {
                                            attachedView?.showConsentForm(
                                                phoneNumber,
                                                selectedCountry?.code,
                                                source,
                                                preAuthInfo.consents,
                                                true,
                                                hasPayments
                                            )
                                        } else if (preAuthInfo.hasMandatoryConsents && !preAuthInfo.areAllMandatoryConsentsSelected) {
                                            attachedView?.showConsentForm(
                                                phoneNumber,
                                                selectedCountry?.code,
                                                source,
                                                preAuthInfo.consents,
                                                true,
                                                hasPayments
                                            )
                                        } else {
                                            attachedView?.showConsents(
                                                preAuthInfo.selectedConsentIds,
                                                hasPayments,
                                                phoneNumber,
                                                selectedCountry?.code
                                            )
                                        }
                                    }
                                    // A new account always gets the consent form with false, and
                                    // payments shown according to eligibilityPassed.
                                    AccountState.UNUSED -> {
                                        logSignInFinished(PhoneStatus.UNUSED)
                                        attachedView?.showConsentForm(
                                            phoneNumber,
                                            selectedCountry?.code,
                                            source,
                                            preAuthInfo.consents,
                                            false,
                                            eligibilityPassed
                                        )
                                    }
                                }
                                // Consents are disabled after the view call for either account
                                // state.
                                attachedView?.setConsentsEnabled(false)
                            }
                            is Either.Left -> {
                                ConsumableResult<Any>()
                                val apiError = either.value as ApiError<*>
                                // On failure, consents are disabled, ERROR is logged and the
                                // ApiError is shown after toCommonNetworkException maps it.
                                viewOf(this)?.setConsentsEnabled(false)
                                logSignInFinished(PhoneStatus.ERROR)
                                attachedView?.showError(apiError.toCommonNetworkException())
                            }
                        }
                    }, oj0.f0_2.INSTANCE)
                    disposables.a(disposable)
                }
            }
            // Single-button dialog: the fourth argument is the contact support label, and the
            // secondary label and listener are null.
            EligibilityStatus.NOT_ELIGIBLE -> {
                attachedView?.showDatePicker(
                    R.drawable.ic_unprotected,
                    R.string.eligibility_not_compatible_title,
                    R.string.device_rooted_or_os_modified,
                    R.string.global_btn_contact_support,
                    null,
                    object : DaldaLixDialogFragment.PrimaryButtonListener {
                        override fun onButtonClick() {
                            AnalyticsLogger.logEvent(ContactSupportEvent(LandingEligibilityCheckResult.LANDING_ELIG_CHECK_FAILED))
                            // The support stream's result goes to SuccessConsumer, which calls
                            // showLoading only on a Right value. The observer is kept in
                            // disposables.
                            val stream = reportUseCase.createUserStateStream().f(fj0.a_2.a())
                            val observer = mj0.f_2(SuccessConsumer<Any?>(this@EligibilityPresenter), kj0.a_2.e)
                            stream.a(observer)
                            disposables.a(observer)
                        }
                    },
                    null
                )
            }
            // Two-button dialog: the primary button retries and the secondary button contacts
            // support.
            EligibilityStatus.ERROR -> {
                attachedView?.showDatePicker(
                    R.drawable.ic_error_generic,
                    R.string.eligibility_error_title,
                    R.string.eligibility_error_secondary_title,
                    R.string.try_again,
                    R.string.global_btn_contact_support,
                    object : DaldaLixDialogFragment.PrimaryButtonListener {
                        override fun onButtonClick() {
                            AnalyticsLogger.logEvent(EligibilityCheckErrorTryAgainTappedEvent())
                            // Retry enables consents, leaves the dialog screen, marks that it is
                            // waiting and relaunches the eligibility coroutine.
                            viewOf(this@EligibilityPresenter)?.setConsentsEnabled(true)
                            attachedView?.navigateBack()
                            awaitingEligibility = true
                            scope.launch { initCheckEligibility() }
                        }
                    },
                    object : DaldaLixDialogFragment.SecondaryButtonListener {
                        override fun onButtonClick() {
                            AnalyticsLogger.logEvent(ContactSupportEvent(LandingEligibilityCheckResult.LANDING_ELIG_CHECK_ERROR))
                            // Only logs the error-case support event and calls showLoading on the
                            // view, if any.
                            viewOf(this@EligibilityPresenter)?.showLoading()
                        }
                    }
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun viewOf(presenter: EligibilityPresenter): MarketingConsentView? = presenter.attachedView

        @JvmStatic
        fun logSignInFinished(status: PhoneStatus) {
            AnalyticsLogger.logEvent(SignUpInFinished(status))
            AnalyticsLogger.logTimestamped("First Time Sign Up/In Finished", true)
            AnalyticsLogger.logTimestamped("Last Time Sign Up/In Finished", false)
            AnalyticsLogger.logValue("Sign Up/In Finished Count", 1.0)
        }
    }

    /**
     * Maps any throwable from the pre-auth fetch to Either.Left, so the ApiError branch in
     * checkEligibility handles it.
     */
    object ThrowableToResult : (Throwable) -> Either<*, *> {
        override fun invoke(throwable: Throwable): Either<*, *> =
            Either.Left(
                PreferencesFlowMapper.wrapThrowable(
                    dp0.a_2.a,
                    throwable,
                    throwable,
                    null
                )
            )
    }

    /**
     * Maps any country-fetch throwable to Either.Left, which leads to the NoOpLoadingConfigurer
     * branch in initialize.
     */
    object ExceptionToFailure : (Throwable) -> Either<*, *> {
        override fun invoke(throwable: Throwable): Either<*, *> =
            Either.Left(
                CoreUtils.wrapException(throwable, "it", throwable)
            )
    }

    enum class EligibilityStatus {
        ELIGIBLE,
        NOT_ELIGIBLE,
        ERROR
    }

    /**
     * Accepts only Either values and throws ClassCastException for anything else. A Left value is
     * ignored.
     */
    class SuccessConsumer<T>(
        val presenter: EligibilityPresenter
    ) : ij0.e_2<T> {
        override fun accept(t: T) {
            val either = t as Either<*, *>
            when (either) {
                is Either.Right -> {
                    viewOf(presenter)?.showLoading()
                }
                else -> {}
            }
        }
    }
}
