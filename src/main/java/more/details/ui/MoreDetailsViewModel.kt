/*
 * Backs the more-details screen. On creation it loads the app version into appVersion and builds
 * the screen's sections into uiState, which starts as Loading and becomes Loaded. The sections
 * come from the app configuration, the user's KYC info and the brand consents, awaited one after
 * another inside a flow collected in viewModelScope. The companion builders assemble the personal,
 * legal and general sections, and each item action they create is constructed with the view model.
 * The activity observes the SingleLiveEvent and LiveData fields for one-shot events.
 */
package more.details.ui

import app.telemetry.LogSink as AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.marketing_consents.data.network.contract.BrandConsentsResponse
import com.galnobex.network.SessionManager
import appconfiguration2.GetAppConfigurationUseCase
import consents.HasAdditionalConsentsUseCase
import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatcherProvider
import analytics3.AnalyticsEvent
import gpay.migration.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirst
import app.consents.ConsentsPresenceMapper
import kyc2.KycRepository
import app.livedata2.SingleEventMutableLiveData as SingleLiveEvent
import app.resources.ResourceProvider as ResourceManager
import gpay.migration.RxSchedulers
import domain.profile.UserProfileRepository as UserRepository

class MoreDetailsViewModel(
    rxSchedulers: RxSchedulers,
    private val userRepository: UserRepository,
    private val getAppConfigurationUseCase: GetAppConfigurationUseCase,
    val resourceManager: ResourceManager,
    internal val analyticsLogger: AnalyticsLogger<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    val sessionManager: SessionManager,
    private val kycRepository: KycRepository,
    private val hasAdditionalConsentsUseCase: HasAdditionalConsentsUseCase
) : BaseViewModel() {

    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider

    /**
     * Stays the empty string until the app version chain in the init block below succeeds.
     */
    private val _appVersion = MutableStateFlow("")
    val appVersion: StateFlow<String> = _appVersion

    /**
     * Starts as Loading; the collection of defaultSections replaces it with Loaded.
     */
    private val _uiState = MutableStateFlow<MoreDetailsState>(MoreDetailsState.Loading)
    val uiState: StateFlow<MoreDetailsState> = _uiState

    init {
        SingleLiveEvent<Any>()
    }

    private val _headerTitle = SingleLiveEvent<String>()
    val headerTitle: SingleLiveEvent<String> = _headerTitle

    private val _navigateToRateUs = SingleLiveEvent<Unit>()
    val navigateToRateUs: SingleLiveEvent<Unit> = _navigateToRateUs

    private val _additionalConsentsRequired = SingleLiveEvent<Boolean>()
    val additionalConsentsRequired: SingleLiveEvent<Boolean> = _additionalConsentsRequired

    private val _navigateToLike = SingleLiveEvent<Unit>()
    val navigateToLike: SingleLiveEvent<Unit> = _navigateToLike

    private val _navigateToTermsOfUse = SingleLiveEvent<Unit>()
    val navigateToTermsOfUse: SingleLiveEvent<Unit> = _navigateToTermsOfUse

    private val _navigateToFollow = SingleLiveEvent<Unit>()
    val navigateToFollow: SingleLiveEvent<Unit> = _navigateToFollow

    private val _primaryText = MutableLiveData("")
    val primaryText: LiveData<String> = _primaryText

    private val _secondaryText = MutableLiveData("")
    val secondaryText: LiveData<String> = _secondaryText

    private val _navigateToPersonalDetails = SingleLiveEvent<Unit>()
    val navigateToPersonalDetails: SingleLiveEvent<Unit> = _navigateToPersonalDetails

    // The events the item actions send and the activity observes.
    /** The app version text to show (app version item). */
    val mutableErrorMessage = SingleLiveEvent<String>()
    /**
     * Observers of appVersionText receive what is posted to mutableErrorMessage. Each exposed
     * getter in this group returns the field declared just above it, whatever that field's name.
     */
    val appVersionText: LiveData<String> get() = mutableErrorMessage

    /** A social item's URL, opened outside the app. */
    val mutableAppVersion = SingleLiveEvent<String>()
    val openExternalUrl: LiveData<String> get() = mutableAppVersion

    /** A policy's URL, opened in the in-app web view. */
    val mutableFullName = SingleLiveEvent<String>()
    val openInAppUrl: LiveData<String> get() = mutableFullName

    /** The personal IBAN item; true when KYC has to pass first. */
    val mutableBusy = SingleLiveEvent<Boolean>()
    val openPersonalIban: LiveData<Boolean> get() = mutableBusy

    val mutableOpenPersonalDetails = SingleLiveEvent<Unit>()
    val openMyProfile: LiveData<Unit> get() = mutableOpenPersonalDetails

    val mutableOpenAdditionalConsents = SingleLiveEvent<Unit>()
    val openMarketingConsents: LiveData<Unit> get() = mutableOpenAdditionalConsents

    /** The plan details item. */
    val mutableLogoutEvent = SingleLiveEvent<Unit>()
    val openPlans: LiveData<Unit> get() = mutableLogoutEvent

    /** The rate-us item. */
    val mutableOpenSubscriptionPlans = SingleLiveEvent<Unit>()
    val openRateUs: LiveData<Unit> get() = mutableOpenSubscriptionPlans

    /** The logout item: the activity asks for confirmation first. */
    val mutableOpenRateUs = SingleLiveEvent<Unit>()
    val logoutRequested: LiveData<Unit> get() = mutableOpenRateUs

    /** The screen's title: the user's name once the profile is read. */
    val nameState = androidx.compose.runtime.mutableStateOf("")

    /** Ends the session as a user-driven logout (after the user confirmed it). */
    fun logout() {
        sessionManager.logout(SessionManager.LogoutEvent.USER_DRIVEN)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block starts
     * only after every event field above exists. The sections flow then writes _uiState.
     */
    init {
        // The subscription from subscribeBy is handed to disposeInOnCleared. The version is
        // subscribed on the fj0.a_2.a() scheduler and mapped by AppVersionMapper. Only onSuccess
        // is given, so appVersion keeps the empty string unless it fires.
        disposeInOnCleared(
            rxSchedulers.appVersion()
                .subscribeOn(fj0.a_2.a())
                .map(AppVersionMapper)
                .subscribeBy(
                    onSuccess = { a ->
                        _appVersion.value = a
                    }
                )
        )
        // Each emission of defaultSections replaces uiState with Loaded holding that list; the
        // coroutine is tied to viewModelScope.
        viewModelScope.launch {
            defaultSections().collect { sections ->
                _uiState.value = MoreDetailsState.Loaded(sections)
            }
        }
    }

    /**
     * Awaits the sources in sequence: the configuration first, then KYC info from
     * observeKycInfo(true, false), then the fetched consents reduced by ConsentsPresenceMapper.
     * The configuration is passed twice, once whole and once mapped to its
     * moreDetailsItems.social, and DefaultSectionsContinuation turns the four values into the list
     * that is emitted.
     */
    private fun defaultSections() = flow {
        // Emits exactly once, so uiState changes from Loading to Loaded a single time.
        // A failed source only drops the section it feeds; the social items come with the configuration.
        val config = getAppConfigurationUseCase.repository.getAppConfiguration(false).awaitFirst()
        emit(DefaultSectionsContinuation(this@MoreDetailsViewModel)(
            config,
            kycRepository.observeKycInfo(true, false).awaitFirst(),
            ConsentsPresenceMapper()(hasAdditionalConsentsUseCase.repository.fetchConsents().awaitFirst()),
            config.map { it.moreDetailsItems.social }
        ))
    }

    /**
     * The array is indexed by ordinal and sized to the enum, so every status has a slot. Statuses
     * not set here keep 0, and only codes 1 and 2 change the icon in buildPersonalSection.
     */
    private object KycStatusMapping {

        val map = IntArray(KYCStatus.values().size).also { map ->
            map[KYCStatus.VERIFICATION_REQUESTED.ordinal] = 1
            map[KYCStatus.VERIFIED.ordinal] = 2
            map[KYCStatus.VERIFICATION_EXPIRED.ordinal] = 3
            map[KYCStatus.VERIFICATION_FAILED.ordinal] = 4
            map[KYCStatus.NOT_VERIFIED.ordinal] = 5
        }
    }

    companion object {
        /**
         * Builds the legal section: one item per terms or privacy policy in the response's order,
         * then an additional-consents item last when hasAdditionalConsents is true. For example,
         * two policies and true give three items, while an empty policy list and false give a
         * section with no items.
         */
        @JvmStatic
        fun buildLegalSection(
            vm: MoreDetailsViewModel,
            response: BrandConsentsResponse,
            hasAdditionalConsents: Boolean
        ): MoreDetailsSection {
            val items = buildList {
                // Each title is looked up by the key built from the policy code plus _url_text,
                // and becomes the empty string when getString returns null. The item's action is
                // given the policy itself.
                response.termsConditionsAndPrivacyPolicy.map { policy ->
                    MoreDetailsSection.Item(
                        title = vm.resourceManager.getString("${policy.code}_url_text") ?: "",
                        action = PolicyUrlAction(vm, policy),
                        iconRes = R.drawable.ic_more_tandc
                    )
                }.also { addAll(it) }
                if (hasAdditionalConsents) {
                    add(
                        MoreDetailsSection.Item(
                            title = vm.resourceManager.getString(R.string.more_item_additional_consents),
                            action = TrackAndOpenAdditionalConsentsAction(vm),
                            iconRes = R.drawable.ic_additional_consents
                        )
                    )
                }
            }

            return MoreDetailsSection(
                title = vm.resourceManager.getString(R.string.more_header_title_legal),
                items = items
            )
        }

        /**
         * Builds the personal section: personal details and personal IBAN always, plus plan
         * details unless hidePlanDetails is true, so two or three items. The details icon follows
         * the KYC code: 1 gives the pending icon and 2 the verified one. Everything else gives the
         * not-verified icon, including a null kycInfo (-1) and unmapped statuses (0). For example,
         * VERIFICATION_EXPIRED maps to 3 and shows not-verified.
         */
        @JvmStatic
        fun buildPersonalSection(
            vm: MoreDetailsViewModel,
            kycInfo: KYCInfo?,
            hidePlanDetails: Boolean
        ): MoreDetailsSection {
            val status = kycInfo?.status
            val statusIndex = if (status == null) -1 else KycStatusMapping.map[status.ordinal]
            val kycStatusIcon = when (statusIndex) {
                1 -> R.drawable.ic_personal_details_kyc_pending
                2 -> R.drawable.ic_personal_details
                else -> R.drawable.ic_personal_details_kyc_not_verified
            }
            val items = buildList {
                add(
                    MoreDetailsSection.Item(
                        title = vm.resourceManager.getString(R.string.personal_details),
                        action = TrackAndOpenAccountAction(vm),
                        iconRes = kycStatusIcon
                    )
                )
                add(
                    MoreDetailsSection.Item(
                        title = vm.resourceManager.getString(R.string.morePersonalIBAN),
                        action = SetFlagTrueAction(vm),
                        iconRes = R.drawable.ic_personal_iban
                    )
                )
                if (!hidePlanDetails) {
                    add(
                        MoreDetailsSection.Item(
                            title = vm.resourceManager.getString(R.string.more_plan_details),
                            action = TrackAndOpenMyPlanAction(vm),
                            iconRes = R.drawable.ic_more_subscription_plans
                        )
                    )
                }
            }

            return MoreDetailsSection(
                title = vm.resourceManager.getString(R.string.more_details_section_title_personal),
                items = items
            )
        }

        /**
         * Builds the general section: the app version item and the my_profile_logout item always,
         * with the rate-us item put in front unless hideRateUs is true. The result is Rate us, App
         * version, Logout, or just App version, Logout.
         */
        @JvmStatic
        fun buildGeneralSection(vm: MoreDetailsViewModel, hideRateUs: Boolean): MoreDetailsSection {
            val items = buildList {
                add(
                    MoreDetailsSection.Item(
                        title = vm.resourceManager.getString(R.string.profile_item_app_version),
                        action = SetAppVersionAction(vm),
                        iconRes = R.drawable.ic_app_version
                    )
                )
                add(
                    MoreDetailsSection.Item(
                        title = vm.resourceManager.getString(R.string.my_profile_logout),
                        action = OpenRateUsAction(vm),
                        iconRes = R.drawable.ic_my_profile_logout
                    )
                )
                // Inserting at index 0 puts rate-us first even though it is added last.
                if (!hideRateUs) {
                    add(
                        0,
                        MoreDetailsSection.Item(
                            title = vm.resourceManager.getString(R.string.more_rate_us_button_label),
                            action = TrackAndOpenPageAction(vm),
                            iconRes = R.drawable.ic_more_rate_us
                        )
                    )
                }
            }

            return MoreDetailsSection(
                title = vm.resourceManager.getString(R.string.more_header_title_general),
                items = items
            )
        }
    }
}
