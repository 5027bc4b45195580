/*
 * Handles notification-driven work for the home screen. On construction it subscribes to the
 * default EventBus and registers two payload filters with the NotificationRouter; while
 * lifecycleInstaller is enabled, these start the KYC flow or reload the business account status.
 * Notification type strings become NotificationAction objects built around this presenter. Bus
 * events trigger configuration, support-chat and plan-payment checks, and results reach the UI
 * either directly through HomeView or as one-shot Unit events on SingleEventMutableLiveData
 * fields. The configuration, plan-splash, KYC and support-chat subscriptions are kept in
 * disposables.
 */
package app.notification.router

import android.app.Activity
import android.content.Intent

import com.galnobex.business_account_verification.notification.data.contract.KYCBusinessAccountVerificationResultPayload
import com.galnobex.configuration.domain.model.BusinessAccountStatus
import com.galnobex.exceptions.NotSupportedNotificationTypeException
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.kyc.ui.KYCActivity

import analytics3.AnalyticsEvent
import app.wallet.balance.BalanceFlowProvider
import app.businessaccount.verification.BusinessAccountStatusViewModel
import businessaccountevents.BusinessAccountConsentPendingEvent
import businessaccountevents.BusinessAccountPendingRegistrationEvent
import configuration.GetConfigurationUseCase
import deeplink.DeepLinkRouter
import app.either2.Either
import home.HomePresenter
import home.HomeView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kyc2.KycInfoUseCase
import app.lifecycle2.LifecycleInstaller
import app.livedata2.SingleEventMutableLiveData
import device.nfc.NfcChecker
import notificationaction.NotificationAction
import notificationactions.CreditDashboardAction
import notificationactions.KycStartAction
import notificationactions.KycVerificationAction
import notificationactions.OffersAction
import notificationactions.PaymentTabAction
import notificationactions.SendMoneyAction
import notificationactions.UtilityBillsAction
import notificationactions.WalletAction
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import domain.profile.ProfileFlowProvider
import app.settings2.AppPreferences
import app.settings2.NavigationTab
import specialstart.DeepLinkEvent
import specialstart.DualFlagResult
import specialstart.RefreshEvent
import app.wallet.flow.SupportChatRepository
import supportevents.CustomerSupportEvent
import app.telemetry.LogSink
import app.telemetry.sendLog as send

/**
 * Implements HomePresenter itself and also wraps another HomePresenter, presenter, to which
 * dispatchState is forwarded.
 */
class NotificationPresenter(
    val presenter: HomePresenter,
    val view: HomeView,
    val appPreferences: AppPreferences,
    // Accepted for injection only; never stored or used.
    @Suppress("UNUSED_PARAMETER") nfcChecker: NfcChecker,
    val balanceFlowProvider: BalanceFlowProvider,
    val kycInfoUseCase: KycInfoUseCase,
    val configurationUseCase: GetConfigurationUseCase,
    val profileFlowProvider: ProfileFlowProvider,
    val supportChatRepository: SupportChatRepository,
    val businessAccountStatusViewModel: BusinessAccountStatusViewModel,
    val notificationRouter: NotificationRouter,
    val lifecycleInstaller: LifecycleInstaller,
    val featureToggles: Map<String, FeatureToggle>,
    val analyticsSink: LogSink<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    val deepLinkRouter: DeepLinkRouter
) : HomePresenter {

    val kycResultFilter: PayloadFilter<KYCResultPayload>
    val businessAccountResultFilter: PayloadFilter<KYCBusinessAccountVerificationResultPayload>

    /**
     * Kotlin runs this block before the property initializers declared below it, so disposables
     * and the LiveData fields are still unset here. Anything the bus or the router calls
     * synchronously during registration must not reach them.
     */
    init {
        kycResultFilter = object : PayloadFilter<KYCResultPayload> {
            override fun accepts(payload: KYCResultPayload): Boolean {
                // False leaves the payload unaccepted while lifecycleInstaller is disabled. When
                // it is enabled, the payload counts as accepted even if startKycFlow finds no
                // stored start data and returns false.
                return if (lifecycleInstaller.isEnabled) {
                    startKycFlow()
                    true
                } else {
                    false
                }
            }
        }
        businessAccountResultFilter = object : PayloadFilter<KYCBusinessAccountVerificationResultPayload> {
            override fun accepts(payload: KYCBusinessAccountVerificationResultPayload): Boolean {
                // Uses the same gate as the KYC filter. An accepted business account result only
                // triggers a status reload; the payload itself is not read.
                return if (lifecycleInstaller.isEnabled) {
                    businessAccountStatusViewModel.loadAccountStatus()
                    true
                } else {
                    false
                }
            }
        }
        // Makes the @Subscribe handlers of this instance receive events posted to the default
        // EventBus.
        EventBus.getDefault().register(this)
        // Pairs each filter with its notification type string in the router.
        notificationRouter.register(
            "kyc2-verification-result",
            kycResultFilter
        )
        notificationRouter.register(
            "kyc2-business-account-verification-result",
            businessAccountResultFilter
        )
    }

    val notificationEvent: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val mutableVerificationSuccessClosed: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    /**
     * This is the same object as mutableVerificationSuccessClosed under a second name.
     * consentPending and customerSupportCall below follow the same pattern.
     */
    val verificationSuccessClosed: SingleEventMutableLiveData<Unit> = mutableVerificationSuccessClosed
    val mutableConsentPending: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val consentPending: SingleEventMutableLiveData<Unit> = mutableConsentPending
    val mutableCustomerSupportCall: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val customerSupportCall: SingleEventMutableLiveData<Unit> = mutableCustomerSupportCall
    /**
     * Holds the configuration, plan-splash, KYC and support-chat subscriptions started below.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Maps a notification type extra to its action. The upload-docs and KYC-status types both
     * produce a KycVerificationAction whose retry reruns startKycFlow. Any string not listed
     * throws NotSupportedNotificationTypeException.
     */
    @Throws(NotSupportedNotificationTypeException::class)
    fun createNotificationAction(data: String): NotificationAction {
        return when (data) {
            "send_money_notification_type_extra" -> SendMoneyAction(this)
            "wallet_notification_type_extra" -> WalletAction(this)
            "open_credit_dashboard" -> CreditDashboardAction(this)
            "offers_notification_type_extra" -> OffersAction(this)
            "open_payment_tab_notification_type_extra" -> PaymentTabAction(this)
            "open_utility_bills" -> UtilityBillsAction(this)
            "upload_docs_notification_type_extra" -> KycVerificationAction(this, KycRetryListener(this))
            "kyc_verification_status_extra" -> KycVerificationAction(this, KycRetryListener(this))
            "kyc_start_verification_status_extra" -> KycStartAction(this)
            else -> throw NotSupportedNotificationTypeException(data)
        }
    }

    override fun hideLoading() {
        view.showLoading(false)
    }

    /**
     * Shows the uri of the persisted DeepLinkEvent as the profile image. With no stored event, the
     * view receives null.
     */
    override fun showProfileImage() {
        val uri = appPreferences.getPersistedSpecialStart(DeepLinkEvent::class.java)?.let {
            it.uri
        }
        view.showProfileImageUri(uri)
    }

    /**
     * Returns the HomeView's activity; promptPlanPaymentIfDue and openPlanSplashIfDue both start
     * their UI from it.
     */
    fun currentActivity(): Activity {
        return view.getActivity()
    }

    @Subscribe
    fun handleBusinessAccountConsentPendingEvent(event: BusinessAccountConsentPendingEvent) {
        // ConsentFailureMapper turns an error into a Left, so the stream ends with a value instead
        // of an error. ConsentPendingHandler then raises consentPending on the main thread only
        // for a consent-pending status.
        val disposable = configurationUseCase.getConfiguration(true)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { ConsentFailureMapper(it) }
            .subscribe(ConsentPendingHandler(this)::invoke, oj0.f0_2.INSTANCE)
        disposables.add(disposable)
    }

    @Subscribe
    fun handleBusinessAccountPendingRegistrationEvent(event: BusinessAccountPendingRegistrationEvent) {
        businessAccountStatusViewModel.loadAccountStatus()
    }

    /**
     * A failed plan payment (or a downgrade for lack of funds) is prompted in the app: top up, or change
     * the plan. Shown once, for the push while home is open or for the one kept while the app was away.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun handleSubscriptionFailedEvent(event: app.eventbus.SubscriptionFailedEvent) = promptPlanPaymentIfDue()

    /**
     * Shares the prompt with subscription failures, so either event shows the same dialog.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    internal fun handleDowngradeReasonEvent(event: app.eventbus.DowngradeReasonEvent) = promptPlanPaymentIfDue()

    fun promptPlanPaymentIfDue() {
        // The AppComponent comes from the application singleton; the non-null assertion throws if
        // that instance is not set yet.
        val component = com.galnobex.GalnoBex.instance!!.component as app.di2.AppComponent
        val stores = component.paymentNotificationHandlerProvider.get()
        val plans = component.subscriptionPlansRepositoryProvider.get()
        // failed is true when the subscription-failed prompt is outstanding or getAnalyticsSink
        // yields a non-null value. blockingGet waits on the calling thread, which is the main
        // thread when called from the handlers above.
        val failed = stores.subscriptionFailedPromptPrefs.hasOutstandingPrompt() || plans.getAnalyticsSink().blockingGet() != null
        // Example: no failed prompt, no value and no downgrade prompt returns here. A downgrade
        // prompt alone still falls through and shows the same dialog.
        if (!failed && !stores.planDowngradedPromptPrefs.hasOutstandingPrompt()) return
        // Both prompts are cleared before the dialog is built, so a later event finds nothing
        // outstanding and shows no second dialog.
        stores.subscriptionFailedPromptPrefs.clearOutstandingPrompt()
        stores.planDowngradedPromptPrefs.clearOutstandingPrompt()
        // onErrorComplete turns a failure of this call into completion, so no error reaches the
        // handler-less subscribe.
        plans.getDeviceCertificates().onErrorComplete().subscribe()
        // The cast requires an AppCompatActivity and throws ClassCastException for any other
        // activity.
        val activity = currentActivity() as androidx.appcompat.app.AppCompatActivity
        val launcher = app.navigation.ActivityStarter(activity)
        // The AlertDialog shows only the title and message. The whole PromptValues goes to the
        // handler of the chosen button: top-up for positive, plan change for negative, both
        // sharing one launcher on this activity.
        val prompt = app.prompt.PromptValues("payment-failed", activity.getString(com.galnobex.R.string.failed_payment_notification_title),
            activity.getString(com.galnobex.R.string.failed_payment_notification_content), com.galnobex.R.drawable.promocode_failure, priority = app.prompt.PromptPriority(0))
        androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(prompt.title).setMessage(prompt.message)
            .setPositiveButton(com.galnobex.R.string.top_up) { _, _ -> app.prompt3.TopUpPromptHandler().show(prompt, activity, launcher) }
            .setNegativeButton(com.galnobex.R.string.failed_payment_prompt_change_plan) { _, _ -> app.prompt3.PlansPromptHandler().show(prompt, activity, launcher) }
            .show()
    }

    /**
     * The free paid plan's splashes open from home: the cancelled plan's while the downgrade push's event is
     * unhandled (it is then handled), else, while its flag reads not shown (an offer push or a plan change
     * resets the flags), the offer to a user on a free plan or the paid plan got for free to one on a paid
     * plan, which is then marked shown.
     */
    fun openPlanSplashIfDue() {
        val component = com.galnobex.GalnoBex.instance!!.component as app.di2.AppComponent
        val handler = component.paymentNotificationHandlerProvider.get()
        val activity = currentActivity()
        // A pending cancelled-plan event takes priority over both free paid plan splashes, and the
        // method ends after that single splash.
        if (handler.cancelledFreePaidPlanPrefs.hasUnhandledEvent()) {
            // Subscribing runs CancelledPlanCompletable over cancelledFreePaidPlanPrefs. The
            // splash activity is started right after, without waiting for its completion signal.
            io.reactivex.Completable.create(app.lanralia.CancelledPlanCompletable(app.lanralia.CancelledPlanPrefsHolder(handler.cancelledFreePaidPlanPrefs))).subscribe()
            activity.startActivity(Intent(activity, com.galnobex.freemium.cancelled_free_paid_plan_splash.ui.CancelledFreePaidPlanSplashActivity::class.java))
            return
        }
        val plans = component.subscriptionPlansRepositoryProvider.get() as app.freemium.plans.SubscriptionPlansRepository
        // Each flag is due only when its first value's data is exactly false. Null data makes the
        // comparison false, so that splash is skipped.
        val offerDue = plans.getGPayClient().blockingFirst().data == false
        val gotDue = plans.getGPayAvailability().blockingFirst().data == false
        // With neither splash due, the method returns before any card or plan lookup.
        if (!offerDue && !gotDue) return
        // Takes the first successful cards result with data, then the first successful lookup of
        // its subscription's planId. If either stream completes without one, the Maybe ends empty
        // and no splash opens.
        disposables.add(plans.getCardsWithStatus(true).filter { it.status == app.resource.Status2.SUCCESS && it.data != null }.firstElement()
            .flatMap { info ->
                handler.subscriptionPlansSource.observePlanById(info.data!!.subscriptionInfo.planId, false)
                    .filter { it.status == app.resource.Status2.SUCCESS && it.data != null }.firstElement()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ current ->
                val free = com.galnobex.freemium.plans.domain.SubscriptionPlanUtils.isFreePlan(current.data!!)
                // A free plan with the offer due opens the offer splash, and a paid plan with the
                // got-for-free flag due opens that one. For example, a free plan with only gotDue
                // set opens nothing.
                if (free && offerDue) {
                    nj0.b_2(app.freemium.plans.EnableFlagOnSubscribe(plans)).subscribe()
                    activity.startActivity(Intent(activity, com.galnobex.freemium.paid_plan_for_Free.ui.EligibleForFreePaidPlanSplashActivity::class.java))
                } else if (!free && gotDue) {
                    nj0.b_2(app.freemium.plans.SetOtherFlagOnSubscribe(plans)).subscribe()
                    activity.startActivity(Intent(activity, com.galnobex.freemium.paid_plan_for_Free.ui.GotPaidPlanForFreeSplashActivity::class.java))
                }
            }, oj0.f0_2.INSTANCE))
    }

    fun showVerificationSuccess() {
        // KycFetchFailureMapper turns a fetch error into a Left, so a failed fetch shows no dialog
        // instead of erroring the stream.
        val disposable = configurationUseCase.getConfiguration(false)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { KycFetchFailureMapper(it) }
            .subscribe({ result ->
                if (result is Either.Right && result.value.businessAccountSignUpStatus != BusinessAccountStatus.WALLET_REGISTRATION_CONSENT_PENDING) {
                    // The dialog is suppressed while registration consent is still pending. Its
                    // primary button closes it through VerifiedDialogClickListener.
                    view.showSuccessDialog(
                        iconResId = com.galnobex.R.drawable.ic_verified_success,
                        animMode = false,
                        dialogTitleStringRes = com.galnobex.R.string.profileVerificationSuccessTitle,
                        dialogDescription = currentActivity().getString(com.galnobex.R.string.profileVerificationSuccessSubtitle),
                        primaryButtonTextStringRes = com.galnobex.R.string.awesome,
                        listener = VerifiedDialogClickListener(this)
                    )
                }
            }, oj0.f0_2.INSTANCE)
        disposables.add(disposable)
    }

    // Returns false when no KYC start data was stored, true once it has been handled.
    fun startKycFlow(): Boolean {
        val result = appPreferences.getPersistedSpecialStart(DualFlagResult::class.java)
        if (result != null) {
            // secondFlag is checked before firstFlag, so a stored result with both flags set only
            // shows loading.
            if (result.secondFlag) {
                view.showLoading(true)
                return true
            }
            // With only firstFlag set, the success dialog is requested at once, and KYC info is
            // observed with an empty consumer, so its values are dropped.
            if (result.firstFlag) {
                showVerificationSuccess()
                val refresh = kycInfoUseCase.observeDefaultInfo().subscribe({ }, oj0.f0_2.INSTANCE)
                disposables.add(refresh)
                return true
            }
            // A verified status shows the success dialog. Any other status opens KYCActivity,
            // marked as started from a notification. The stored status comes first, then the
            // server's: only the last good answer is acted on (the stored one when the server's fails).
            val disposable = kycInfoUseCase.observeDefaultInfo()
                .onErrorReturn { KycFailureMapper(it) }
                .filter { it is Either.Right }
                .takeLast(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response is Either.Right) {
                        // takeLast(1) emits only when observeDefaultInfo completes, so nothing
                        // here runs, and no activity opens, until that stream ends.
                        val data: KYCInfo = response.value
                        when (data.status) {
                            // This reuses showVerificationSuccess, which fetches configuration
                            // again and still suppresses the dialog when consent is pending.
                            KYCStatus.VERIFIED -> showVerificationSuccess()
                            else -> {
                                view.getActivity().run {
                                    startActivity(
                                        Intent(
                                            this,
                                            KYCActivity::class.java
                                        ).apply {
                                            putExtra(
                                                "key-kyc-started-from",
                                                "Notification"
                                            )
                                        })
                                }
                            }
                        }
                        // The status is logged for the Right response, whether verified or not.
                        analyticsSink.send(
                            KycResultLogger(
                                data.status
                            )
                        )
                    }
                }, oj0.f0_2.INSTANCE)
            disposables.add(disposable)
            // true reports that handling has started, not that the asynchronous KYC result has
            // arrived.
            return true
        }
        return false
    }

    override fun refreshScreen() {
        appPreferences.getPersistedSpecialStart(RefreshEvent::class.java)
        view.refresh()
    }

    override fun dispatchState(navTab: NavigationTab) {
        // Forwards to the wrapped presenter instead of handling the tab here.
        presenter.dispatchState(navTab)
    }

    @Subscribe
    fun onCallCustomerSupport(event: CustomerSupportEvent) {
        // SignalEmitter raises customerSupportCall for each Right state from the support chat
        // stream; Left states are ignored.
        val disposable = supportChatRepository.createUserStateStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignalEmitter(this))
        disposables.add(disposable)
    }

    /**
     * Implemented by KycRetryListener, which createNotificationAction passes to each
     * KycVerificationAction it builds.
     */
    interface RetryListener {
        fun onRetry()
    }
}
