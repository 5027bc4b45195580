/*
 * Drives the home screen through single-event streams that the handler classes in this package
 * write to, such as top-up, KYC, business account, visibility and pending-authorization events. It
 * also builds a NotificationPresenter that shares this presenter, its view and most dependencies.
 * Construction is order-sensitive: NotificationPresenter must exist before its consentPending
 * stream is read and fed into kycCombiner, and the top-up prompt decision is computed from shared
 * preferences. onDestroy undoes this setup and nulls the mutable references. Tab callbacks track
 * the selected and current tabs and log bottom-bar taps to Firebase Analytics.
 */
package app.notification.router

import org.greenrobot.eventbus.EventBus
import android.content.Context
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.l0_2
import app.businessaccount.verification.BusinessAccountStatusViewModel
import app.lanralia.CancelledPlanPrefsWrapper
import app.core.mvp.BasePresenter
import app.lifecycle2.LifecycleInstaller
import app.livedata2.SingleEventMutableLiveData
import app.notifications.core.NotificationRouter
import app.repository.AssetSource
import app.settings2.AppPreferences
import app.settings2.NavigationTab
import app.subscription.plans.PlansDependencies
import app.subscription.plans.PlansFinderHolder
import app.subscription.plans.PlansRepositoryHolder
import app.subscription2.SubscriptionInfoStreamHolder
import app.subscription2.SubscriptionPlansSource
import app.telemetry.LogSink
import app.wallet.balance.BalanceFlowProvider
import app.wallet.flow.SupportChatRepository
import events.AnalyticsEventArgs
import analytics3.AnalyticsEvent
import analytics3.AnalyticsLogger
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.payment.auth_3d.data.network.contract.TransactionPendingAuthorization
import config.ConfigHolder
import configuration.GetConfigurationUseCase
import deeplink.DeepLinkRouter
import device.nfc.NfcChecker
import domain.profile.ProfileFlowProvider
import domain.profile.UserProfileRepository
import home.HomePresenter
import home.HomeView
import kyc2.KycInfoUseCase
import navigation.Router
import region.Country
import session.SessionResetter
import sessionmanager.SessionManager2

class PaymentHomePresenter(
    view: HomeView,
    appPreferences: AppPreferences,
    private val accountRepository: SubscriptionInfoStreamHolder,
    private val router: Router,
    private val analyticsTracker: CancelledPlanPrefsWrapper,
    sessionResetter: SessionResetter,
    private val balanceUseCase: PlansRepositoryHolder,
    private val walletUseCase: PlansDependencies,
    nfcRepository: NfcChecker,
    private val configRepository: SubscriptionPlansSource,
    supportChatRepository: SupportChatRepository,
    private val transactionUseCase: PlansFinderHolder,
    balanceFlowProvider: BalanceFlowProvider,
    kycInfoUseCase: KycInfoUseCase,
    profileFlowProvider: ProfileFlowProvider,
    private val featureFlags: GetConfigurationUseCase,
    businessAccountStatusViewModel: BusinessAccountStatusViewModel,
    private val deepLinkParser: AssetSource,
    userProfileRepository: UserProfileRepository,
    private val sessionManager: SessionManager2,
    notificationRouter: NotificationRouter,
    lifecycleInstaller: LifecycleInstaller,
    featureToggles: Map<String, FeatureToggle>,
    logSink: LogSink<AnalyticsEvent, n_2>,
    deepLinkRouter: DeepLinkRouter,
) : BasePresenter<HomeView>(view), HomePresenter {
    var cachedFlag: Boolean? = null
    var flagHandled: Boolean = false

    @Suppress("PropertyName")
    private val _disposables = gj0.a_2()
    /**
     * Each private event is exposed through a getter that returns the same instance, so classes
     * such as ShowTopUpHandler can set values on it directly.
     */
    private val _showTopUpEvent = SingleEventMutableLiveData<Unit>()
    val showTopUp get() = _showTopUpEvent
    private val _openKycEvent = SingleEventMutableLiveData<Unit>()
    val openKyc get() = _openKycEvent
    private val _showKycEvent = SingleEventMutableLiveData<Unit>()
    val showKyc get() = _showKycEvent
    private val _showBusinessAccountEvent = SingleEventMutableLiveData<Unit>()
    val showBusinessAccount get() = _showBusinessAccountEvent
    private val _showSendMoneyEvent = SingleEventMutableLiveData<Unit>()
    val showSendMoney get() = _showSendMoneyEvent

    /**
     * These three are assigned in init to the very objects behind balanceVisibility,
     * limitVisibility and pendingAuthorization, so they alias those events rather than add new
     * streams.
     */
    val balanceSource: SingleEventMutableLiveData<Boolean>?
    val limitSource: SingleEventMutableLiveData<Boolean>?
    val authorizationSource: SingleEventMutableLiveData<TransactionPendingAuthorization?>?

    val kycCombiner = l0_2<Unit>()

    /**
     * Public without a getter so BusinessAccountSignUpCheck can set it; it is also one of
     * kycCombiner's two inputs.
     */
    val _businessAccountSignUpEvent = SingleEventMutableLiveData<Unit>()

    private val _balanceVisibilityEvent = SingleEventMutableLiveData<Boolean>()
    val balanceVisibility get() = _balanceVisibilityEvent
    private val _limitVisibilityEvent = SingleEventMutableLiveData<Boolean>()
    val limitVisibility get() = _limitVisibilityEvent
    private val _pendingAuthorizationEvent = SingleEventMutableLiveData<TransactionPendingAuthorization?>()
    val pendingAuthorization get() = _pendingAuthorizationEvent

    /**
     * True only when the country resolved from the current user id is Country.BG. A code that
     * matches no country yields false. The view uses this flag to map tabs to positions.
     */
    private val isBackgroundRegion: Boolean

    val homeView: HomeView

    /**
     * These references are nullable vars so onDestroy can drop them; anything reading them after
     * onDestroy sees null.
     */
    private var appPreferences: AppPreferences?

    private var notificationPresenter: NotificationPresenter?

    private var selectedTab: NavigationTab?

    private var currentTab: NavigationTab?

    private var eventBus: EventBus?

    private var appConfig: ConfigHolder?

    init {
        this.appPreferences = appPreferences
        val country: Country? = Country.fromCode(userProfileRepository.currentUserId)
        isBackgroundRegion = country == Country.BG
        homeView = view
        // NotificationPresenter receives this presenter as its first argument along with the same
        // view, and the presenter keeps the reference to tear it down in onDestroy.
        notificationPresenter = NotificationPresenter(
            this,
            view,
            appPreferences,
            nfcRepository,
            balanceFlowProvider,
            kycInfoUseCase,
            featureFlags,
            profileFlowProvider,
            supportChatRepository,
            businessAccountStatusViewModel,
            notificationRouter,
            lifecycleInstaller,
            featureToggles,
            logSink,
            deepLinkRouter,
        )
        // selectedTab starts at NONE, so onTabTapped logs nothing until onTabChanged sets it to
        // PAYMENTS_TAB.
        selectedTab = NavigationTab.NONE
        currentTab = NavigationTab.PAYMENTS_TAB
        // The default bus is kept so onDestroy can unregister this presenter from it.
        eventBus = EventBus.getDefault()
        // Throws NullPointerException if GalnoBex.instance is not set when the presenter is built.
        appConfig = GalnoBex.instance!!.sdkLauncher
        // Must run after notificationPresenter is built, because kycForm holds its consent-pending
        // stream; the other sources are this presenter's own events.
        balanceSource = _balanceVisibilityEvent
        val kycForm: SingleEventMutableLiveData<Unit>? =
            notificationPresenter!!.consentPending
        limitSource = _limitVisibilityEvent
        authorizationSource = _pendingAuthorizationEvent

        // Decide whether the top-up account screen should be offered on this launch
        val sharedPreferences = appPreferences.sharedPreferences
        var showTopUpScreen = false
        var showCount = sharedPreferences.getInt("showTopUpAccountScreenCount", 0)
        // Nothing is read or written unless the stored launch count exceeds 3 (it defaults to 0).
        // Otherwise showTopUpAccountScreen keeps whatever value it already had.
        if (showCount > 3) {
            val shownCount = sharedPreferences.getInt("showedTopUpAccountScreenCount", 0)
            var nextShownCount = -1
            // Example: count 5 with shown 1 stores shown 2, keeps count 5 and sets the flag true.
            // With shown 3, it stores shown -1 and count -1 and sets the flag false, and a stored
            // count of -1 makes later launches skip this whole block.
            if (shownCount > -1) {
                if (shownCount < 3) {
                    nextShownCount = shownCount + 1
                    showTopUpScreen = true
                } else {
                    showCount = -1
                }
                val editor = sharedPreferences.edit()
                editor.putInt("showedTopUpAccountScreenCount", nextShownCount)
                editor.putInt("showTopUpAccountScreenCount", showCount)
                editor.apply()
            } else {
                showTopUpScreen = true
            }
            val editor = sharedPreferences.edit()
            editor.putBoolean("showTopUpAccountScreen", showTopUpScreen)
            editor.apply()
        }

        // Both sources get an adapter that ignores the incoming value and calls
        // kycCombiner.m(Unit). kycCombiner therefore cannot tell whether a business account
        // sign-up event or a consent-pending event triggered it.
        kycCombiner.n(
            this._businessAccountSignUpEvent,
            LiveDataObserverAdapter { listener ->
                this@PaymentHomePresenter.kycCombiner.m(Unit)
            })
        kycCombiner.n(
            kycForm!!,
            LiveDataObserverAdapter { listener ->
                this@PaymentHomePresenter.kycCombiner.m(Unit)
            })

        // The chain started by sessionResetter.clear() is kept in _disposables next to the
        // deep-link removals from openDeepLinkIfTab; onDestroy calls d() on that same holder.
        this._disposables.a(
            sessionResetter.clear()
                .k()
        )
    }

    /**
     * The view and held work are released first. Then both presenters leave the default EventBus,
     * and notificationPresenter drops its two notification-router listeners and its own
     * disposables. The references are nulled last, so on a repeat call the ?. calls skip eventBus
     * and notificationPresenter.
     */
    override fun onDestroy() {
        view = null
        _disposables.d()
        eventBus?.unregister(this)
        notificationPresenter?.apply {
            // Unregisters notificationPresenter from the same EventBus.getDefault() instance that eventBus
            // was taken from.
            EventBus.getDefault().unregister(this)
            notificationRouter.removeListener("kyc2-verification-result", kycResultFilter)
            notificationRouter.removeListener(
                "kyc2-business-account-verification-result",
                businessAccountResultFilter
            )
            disposables.dispose()
        }
        eventBus = null
        notificationPresenter = null
        appPreferences = null
    }

    /**
     * Acts only when a view is attached, index equals the view's positionOf for the tab and region
     * flag, and isTabDeepLink is true. It then removes the asset with the given id through
     * deepLinkParser, keeps that work in _disposables, and selects the tab. Example: index 2 with
     * positionOf returning 1 does nothing.
     */
    fun openDeepLinkIfTab(
        index: Int,
        tab: NavigationTab?,
        isTabDeepLink: Boolean,
        id: String
    ) {
        val attachedView = attachedView
        if (attachedView != null && index == attachedView.positionOf(tab, isBackgroundRegion) && isTabDeepLink) {
            val disposable = dj0.Interop.completable(deepLinkParser.removeAsset(id))
                .k()
            _disposables.a(disposable)
            this.attachedView?.setSelectedTab(tab)
        }
    }

    /**
     * A null tab leaves the view and currentTab untouched but still resets selectedTab.
     */
    override fun onTabChanged(newTab: NavigationTab?) {
        if (newTab != null) {
            attachedView?.updateTab(newTab, null)
            currentTab = newTab
        }

        // Any non-null tab other than PAYMENTS_TAB sets PAYMENTS_TAB, which enables tap logging. A
        // null tab or PAYMENTS_TAB itself sets NONE, which disables it.
        selectedTab = if (newTab != null && newTab != NavigationTab.PAYMENTS_TAB) NavigationTab.PAYMENTS_TAB else NavigationTab.NONE
    }

    fun onTabTapped(tabIndexTapped: Int) {
        // Logging needs a non-negative index and a selectedTab other than NONE.
        if (tabIndexTapped >= 0 && selectedTab != null && selectedTab != NavigationTab.NONE) {
            // The tapped index is used directly as the enum ordinal; an index past the last
            // NavigationTab throws ArrayIndexOutOfBoundsException.
            val navigationTab = NavigationTab.values()[tabIndexTapped]
            val analyticEventArgs = when (navigationTab) {
                NavigationTab.PAYMENTS_TAB -> AnalyticsEventArgs(
                    R.string.fbase_event_tap_bottom_bar_payment, null
                )
                NavigationTab.SAVE_TAB -> AnalyticsEventArgs(
                    R.string.fbase_event_tap_bottom_bar_newsfeed, null
                )
                NavigationTab.WALLET_TAB -> AnalyticsEventArgs(
                    R.string.fbase_event_tap_bottom_bar_cards, null
                )
                else -> {
                    // Tabs other than payments, save and wallet return without logging.
                    return
                }
            }
            // GalnoBex.instance serves as the Context; when it is null the event is silently
            // dropped.
            val context: Context? = GalnoBex.instance
            if (context != null) {
                val eventName = context.getString(analyticEventArgs.eventNameRes)
                // The event name is resolved from the string resource, and params is cast to
                // Bundle? before it reaches Firebase Analytics.
                AnalyticsLogger.getFirebaseAnalytics(context).logEvent(eventName, analyticEventArgs.params as android.os.Bundle?)
            }
        }
    }
}
