/*
 * Receives callbacks from the payments SDK through ModuleAppCommunication and turns each one into
 * effects inside the app: system notifications, EventBus posts, preference flags, analytics
 * properties and refresh subscriptions. Many handlers use AppForegroundChecker to choose between a
 * foreground path (an event or in-app display) and a background path (a system notification).
 * String payloads are parsed with the injected Gson. The subscription handlers load plan data
 * through Rx, key it by plan code, and pass only successful data to private Consumer classes that
 * choose the notification. The ATM, POS, Brivatec and refund handlers all end by calling
 * onWalletRefreshed, which forces a balance reload.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.melon.com.database.entity.rewards.RewardItemType
import android.melon.com.database.entity.rewards.RewardsEntity
import android.text.TextUtils
import analytics.events.ActivatePaymentsTokenActivatedEvent
import analytics.events.AnalyticsLogger
import analytics.events.ApprovalStatus
import analytics.events.FirstTimeActivatePaymentsTokenActivated
import analytics.events.IdentityVerificationStatus
import analytics.ActivatePaymentsProperty as PaymentsActivationProperty
import analytics.events.VerificationMethodEvent
import app.businessportal.BusinessPortalConsentPendingEvent
import app.businessportal.BusinessPortalKycPendingEvent
import app.eventbus.CardExpirationEvent
import app.eventbus.DowngradeReasonEvent
import app.eventbus.SubscriptionFailedEvent
import org.greenrobot.eventbus.EventBus
import app.notification5.NotificationPayloadRepository
import app.notification.PrimaryNotifier
import app.notification.SecondaryNotifier
import app.notification2.AtmTransactionNotification
import app.notification2.BankTransferNotification
import app.notification2.BrivatecNotification
import app.notification2.ChangePhoneNotification
import app.notification2.ChangePinNotification
import app.notification2.DowngradeIneligibleNotification
import app.notification2.DowngradedToFreeNotification
import app.notification2.FailedPaymentNotification
import app.notification2.KycPendingP2pNotification
import app.notification2.PaymentExpiryNotification
import app.notification2.PaymentsEnablementNotification
import app.notification2.PendingBankTransferNotification
import app.notification2.PosTransactionNotification
import app.notification2.ReceiveMoneyNotification
import app.notification2.ReferralBonusNotification
import app.notification2.RefundNotification
import app.notification2.RewardNotification
import app.notification2.TokenDeactivatedNotification
import app.notification2.TokenSuspendedNotification
import app.notification2.TransactionUpdateNotification
import app.notification2.TwoFactorNotification
import app.notification2.VirtualCardExpiryNotification
import notification2.EligibleForFreeNotification
import notification2.PaidPlanFreeNotification
import app.payments.ActivatePaymentsButtonVisibilityChange
import app.rewards.UpdateRewardCounterDriverEvent
import app.paymentfailed.PaymentFailedPromptStore
import alneza.AlneZaStore
import app.cancelledplan.UnhandledEventStore
import app.subscription2.SubscriptionInfoLoader
import app.payment.cards.PaymentCardsService
import app.wallet.balance.BalanceFlowProvider
import app.wallet.PaymentModuleFactory
import app.resources.ResourceProvider
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.filterSuccessData
import app.resource.flow.mapResource
import app.settings2.AppForegroundChecker
import app.settings2.AppPreferences
import app.sdk.PaymentEventFactory
import subscription.SubscriptionPlansUseCase
import verification2.ThreeDSecureResult
import verification2.VerificationRecord
import verification.ui.VerificationMethod
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import logging.Timber
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.freemium.payment_failed_prompt.data.notification.contract.SubscriptionFailedNotificationData
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import com.galnobex.freemium.subscription.data.notification.contract.DowngradeReason
import com.galnobex.freemium.subscription.data.notification.contract.EligibleForUpgradePayload
import com.galnobex.freemium.subscription.data.notification.contract.EligibleForUpgradePayloadV2
import com.galnobex.freemium.subscription.data.notification.contract.SubscriptionPlanDowngradedPayload
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.api.io.PinRetryError
import com.galnobex.mpsdk.api.io.transaction.RewardEntityDeserializer
import com.galnobex.mpsdk.api.io.transaction.TransactionStatusReason2
import com.galnobex.mpsdk.firebase.ModuleAppCommunication
import com.galnobex.mpsdk.firebase.message.ATMTransactionPayload
import com.galnobex.mpsdk.firebase.message.BrivatecTransactionPayload
import com.galnobex.mpsdk.firebase.message.POSTransactionPayload
import com.galnobex.mpsdk.firebase.message.PaymentsEnablementResult
import com.galnobex.mpsdk.firebase.message.PendingTransactionUpdate
import com.galnobex.mpsdk.firebase.message.ReferralBonusAppliedPayload
import com.galnobex.mpsdk.firebase.message.RefundTransactionPayload
import com.galnobex.mpsdk.firebase.message.TransactionUpdate
import com.galnobex.mpsdk.firebase.message.VerificationPayload
import com.galnobex.mpsdk.firebase.message.VerificationStatus
import com.galnobex.network.SessionManager
import com.galnobex.payment_cards.data.notification.contract.CardExpirationPayLoad
import com.galnobex.ui.payment.shield.view.ShieldActivity
import java.math.BigDecimal

/**
 * The val constructor parameters stay public properties that the nested Consumer classes read
 * through their handler reference. The remaining collaborators are plain parameters copied into
 * private fields in init.
 */
class PaymentNotificationHandler constructor(
    application: Application,
    val gson: Gson,
    val subscriptionFailedPromptPrefs: PaymentFailedPromptStore,
    val planDowngradedPromptPrefs: AlneZaStore,
    val cancelledFreePaidPlanPrefs: UnhandledEventStore,
    val subscriptionPlansSource: SubscriptionPlansUseCase,
    val fundsSource: SubscriptionInfoLoader,
    paymentCardsRepository: PaymentCardsService,
    walletRefresher: BalanceFlowProvider,
    preferencesHolder: NotificationPayloadRepository,
    resourceManager: ResourceProvider,
    walletManager: PaymentModuleFactory
) : ModuleAppCommunication {

    /**
     * Assigned once in init from the constructor parameter of the same name. The fields below
     * follow the same rule.
     */
    private val preferencesHolder: NotificationPayloadRepository
    private val walletRefresher: BalanceFlowProvider
    private val resourceManager: ResourceProvider

    /**
     * This is the Application, not an Activity. Starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK, as onOverlayDetected sets.
     */
    val context: Context = application
    private val paymentCardsRepository: PaymentCardsService
    private val walletManager: PaymentModuleFactory

    init {
        this.walletRefresher = walletRefresher
        this.paymentCardsRepository = paymentCardsRepository
        this.walletManager = walletManager
        this.resourceManager = resourceManager
        this.preferencesHolder = preferencesHolder
    }

    /**
     * Clears the stored verification mode before anything else, so the clear happens even when
     * nothing is posted. It returns the status only when both the status and the type are
     * non-null, after posting a VerificationRecord. A null return makes the callers skip their
     * analytics and notifications.
     */
    private fun postVerificationEvent(
        verificationType: VerificationRecord.VerificationType2?,
        payload: VerificationPayload
    ): VerificationStatus? {
        AppPreferences(context).setVerificationMode(null)

        val status: VerificationStatus? = payload.getStatus()

        if (status != null && verificationType != null) {
            val verificationEvent =
                VerificationRecord(verificationType, status, payload.getNewPhoneNumber())
            EventBus.getDefault().post(verificationEvent)
            return status
        }

        return null
    }

    override fun handle(result: PaymentsEnablementResult) {
        val notification = PaymentsEnablementNotification(context, result)
        // The same notification object serves both paths; only the show method differs.
        if (AppForegroundChecker.isAppInForeground(notification.getContext())) {
            notification.showInForeground(result)
        } else {
            notification.showInBackground(result)
        }
    }

    override fun handle3DSecureResult(result: Boolean) {
        // Wraps the flag so EventBus subscribers can tell a 3-D Secure outcome apart from other
        // Boolean events.
        EventBus.getDefault().post(ThreeDSecureResult(result))
    }

    override fun handleBizParkPromoStart() {
        // apply() writes asynchronously, so a read straight after this call may still see the old
        // value from disk but not from memory.
        val preferences = AppPreferences().preferences
        val editor = preferences.edit()
        editor.putBoolean("showPromoBizParkStart", true)
        editor.apply()
    }

    override fun handleCardExpiration(rawPayload: String) {
        // Gson returns null for a null or empty string, so the let block below is skipped in that
        // case.
        val payload = gson.fromJson(rawPayload, CardExpirationPayLoad::class.java)

        payload?.let {
            // The card design fetch is fire-and-forget. Its result is not used here and the
            // subscription is not kept.
            paymentCardsRepository.getCardDesign(payload.cardExpiration.token).subscribe()
            EventBus.getDefault().post(CardExpirationEvent(payload))

            // The event is posted in every case, but a system notification appears only in the
            // background and only for DIGITAL or VIRTUAL cards. Any other card type gets no
            // notification.
            if (!AppForegroundChecker.isAppInForeground(context)) {
                when (payload.cardExpiration.type) {
                    PaymentCardDataResponse.CardType.DIGITAL -> {
                        PaymentExpiryNotification(context).sendNotification()
                    }
                    PaymentCardDataResponse.CardType.VIRTUAL -> {
                        VirtualCardExpiryNotification(context).sendNotification()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun handleDowngrade(notificationPayload: String?) {
        gson.fromJson(notificationPayload, SubscriptionPlanDowngradedPayload::class.java)?.let {
            // Destructures v2 by component order. The bare return leaves handleDowngrade itself,
            // because let is inline, so a payload without v2 does nothing.
            val (familyPlanCode, currentPlanCode, reason) = it.v2 ?: return
            val plans = subscriptionPlansSource.observePlans(true)
            val info = fundsSource.load(true)

            // zipWith pairs the nth plans emission with the nth info emission. A plans update is
            // therefore only combined once info has emitted a matching item.
            plans.zipWith(
                info,
                PlanResultCombiner()
            )
                .mapResource { plans ->
                    plans.associateBy { it.code }
                }
                .filterSuccessData()
                .subscribe(
                    DowngradePlanHandler(familyPlanCode, currentPlanCode, reason, this)
                )
        }
    }

    override fun handleEligibleForUpgrade(rawPayload: String) {
        gson.fromJson(rawPayload, EligibleForUpgradePayload::class.java)?.let {
            val payload = it.v2 ?: return
            // Unlike handleDowngrade, this path does not wait for subscription info. Only the
            // plans list is needed.
            subscriptionPlansSource.observePlans(true)
                .mapResource { it.associateBy { it.code } }
                .filterSuccessData()
                .subscribe(
                    UpgradeEligibilityHandler(payload, this)
                )
        }
    }

    override fun handleFailedSubscriptionBilling(notificationPayload: String?) {
        // The result is passed on without a null check, so a null or empty string reaches the
        // store and the event as null.
        val payload = gson.fromJson(notificationPayload, SubscriptionFailedNotificationData::class.java)

        subscriptionFailedPromptPrefs.saveSubscriptionFailed(payload)

        EventBus.getDefault().post(SubscriptionFailedEvent(payload))

        // The prompt is stored and the event posted in both states; only the system notification
        // depends on the app being in the background.
        if (!AppForegroundChecker.isAppInForeground(context)) {
            FailedPaymentNotification(context).sendNotification()
        }
    }

    override fun handleTokenActivated() {
        // Order here: tell the SDK launcher, refresh the activate button, mark the card module
        // ACTIVATED, then flag payments as active on the network helper before logging analytics.
        val activationEvent = PaymentEventFactory.create("activate_payments_success")
        GalnoBex.getInstance().sdkLauncher.launch(activationEvent)

        Timber.d("test: handleTokenActivated")
        EventBus.getDefault().post(ActivatePaymentsButtonVisibilityChange())

        walletManager.cardModule.setWalletState(CardStatus.ACTIVATED)

        GalnoBex.getInstance().getNetworkHelper().setPaymentsActivated(true)

        AnalyticsLogger.logEvent(ActivatePaymentsTokenActivatedEvent())
        AnalyticsLogger.logValue(
            "Activate Payments Token Activated Count",
            1.0
        )
        // The first-activation property is set to true, while both the activate-payments property
        // and the named "Payments Activated" property are written as false.
        AnalyticsLogger.logProperty(
            FirstTimeActivatePaymentsTokenActivated(),
            true
        )
        AnalyticsLogger.logProperty(
            PaymentsActivationProperty(),
            false
        )
        val paymentsActivated = AnalyticsLogger.NamedProperty("Payments Activated")
        // The same named property is written through both logPropertyAll and logProperty, as the
        // verification handlers below also do.
        AnalyticsLogger.logPropertyAll(
            paymentsActivated,
            false
        )
        AnalyticsLogger.logProperty(
            paymentsActivated,
            false
        )
    }

    override fun handleTokenDeleted(error: PinRetryError?) {
        // The optional PIN retry error goes to the notification constructor; neither show method
        // gets an argument here.
        val notification = app.notification2.TokenDeletedNotification(context, error)
        if (AppForegroundChecker.isAppInForeground(notification.getContext())) {
            notification.showInForeground(null)
        } else {
            notification.showInBackground(null)
        }
    }

    override fun handleTokenSuspended() {
        val notification = TokenSuspendedNotification(context)
        if (AppForegroundChecker.isAppInForeground(notification.getContext())) {
            notification.showInForeground(null)
        } else {
            notification.showInBackground(null)
        }
        // Posted after the notification so the activate button can react to the suspended token.
        EventBus.getDefault().post(ActivatePaymentsButtonVisibilityChange())
    }

    override fun onATMTransaction(payload: ATMTransactionPayload?) {
        // A null payload skips only the notification; the wallet refresh on the last line still
        // runs.
        payload?.let {
            if (!AppForegroundChecker.isAppInForeground(context)) {
                AtmTransactionNotification(context, it).sendNotification()
            }
        }
        onWalletRefreshed()
    }

    override fun onBusinessPortalConsentPendingNotification() {
        // In the foreground a subscriber handles the prompt. In the background the stored
        // notification payloads are cleared, as a fire-and-forget Completable, before the consent
        // notification is shown.
        if (AppForegroundChecker.isAppInForeground(context)) {
            EventBus.getDefault().post(BusinessPortalConsentPendingEvent())
        } else {
            preferencesHolder.clear().subscribe()
            val secondaryNotification = PrimaryNotifier(context, resourceManager)
            secondaryNotification.showNotification(R.string.business_portal_notification_consent_needed_title)
        }
    }

    override fun onBusinessPortalKycVerificationPendingNotification() {
        // Same split as the consent handler, but with SecondaryNotifier and the verification
        // title.
        if (AppForegroundChecker.isAppInForeground(context)) {
            EventBus.getDefault().post(BusinessPortalKycPendingEvent())
        } else {
            preferencesHolder.clear().subscribe()
            val secondaryNotification = SecondaryNotifier(context, resourceManager)
            secondaryNotification.showNotification(R.string.business_portal_notification_verification_needed_title)
        }
    }

    override fun onBrivatecTransaction(payload: BrivatecTransactionPayload?) {
        // Same pattern as onATMTransaction, with a Brivatec notification.
        payload?.let {
            if (!AppForegroundChecker.isAppInForeground(context)) {
                BrivatecNotification(context, it).sendNotification()
            }
        }
        onWalletRefreshed()
    }

    override fun onChangePINVerificationResult(payload: VerificationPayload) {
        postVerificationEvent(VerificationRecord.VerificationType2.PIN, payload)?.let {
            val iVerificationMethod = VerificationMethod.PIN
            // Any status other than APPROVED is logged as REJECTED.
            val iStatus =
                if (it == VerificationStatus.APPROVED) ApprovalStatus.APPROVED else ApprovalStatus.REJECTED
            val statusProperty = IdentityVerificationStatus(iStatus)
            AnalyticsLogger.logPropertyAll(statusProperty, false)
            AnalyticsLogger.logProperty(statusProperty, false)
            val methodProperty = VerificationMethodEvent(iVerificationMethod)
            AnalyticsLogger.logPropertyAll(methodProperty, false)
            AnalyticsLogger.logProperty(methodProperty, false)
            // The notification is skipped only when the app is in the foreground and the user is
            // not logged in.
            if (GalnoBex.getInstance().walletManager.paymentModule.isLoggedUser || !AppForegroundChecker.isAppInForeground(context)) {
                ChangePinNotification(context, resourceManager, it).sendNotification()
            }
            // Only an approved PIN change refreshes the network helper.
            if (it == VerificationStatus.APPROVED) {
                GalnoBex.getInstance().getNetworkHelper().refresh()
            }
        }
    }

    override fun onChangePhoneVerificationResult(payload: VerificationPayload) {
        // Mirrors the PIN handler. Here the notification gets the raw payload, and approval
        // triggers no refresh.
        postVerificationEvent(VerificationRecord.VerificationType2.PHONE, payload)?.let {
            val iVerificationMethod = VerificationMethod.PHONE
            val iStatus = if (it == VerificationStatus.APPROVED) ApprovalStatus.APPROVED else ApprovalStatus.REJECTED
            val statusProperty = IdentityVerificationStatus(iStatus)
            AnalyticsLogger.logPropertyAll(statusProperty, false)
            AnalyticsLogger.logProperty(statusProperty, false)
            val methodProperty = VerificationMethodEvent(iVerificationMethod)
            AnalyticsLogger.logPropertyAll(methodProperty, false)
            AnalyticsLogger.logProperty(methodProperty, false)
            if (GalnoBex.getInstance().walletManager.paymentModule.isLoggedUser || !AppForegroundChecker.isAppInForeground(context)) {
                ChangePhoneNotification(context, payload).sendNotification()
            }
        }
    }

    override fun onDebuggerDetected() {
    }

    override fun onDetectedSuccesful2FA() {
        // Sent regardless of foreground state.
        val notification = TwoFactorNotification(context, resourceManager)
        notification.sendNotification()
    }

    override fun onEmulatorDetected() {
        println("ELIGIBILITY: onEmulatorDetected()")
        // Blocks the app through the session manager; no UI is started here.
        SessionManager.getInstance().blockApp(true);
    }

    override fun onOverlayDetected() {
        val mode = ShieldActivity.ShieldMode.OVERLAY_DETECTED
        val intent = Intent(context, ShieldActivity::class.java)
        // ShieldActivity reads the mode from the "mode_extra" key.
        intent.putExtra("mode_extra", mode)
        // Needed because context is the Application and not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun onP2PFundsReceived(payload: TransactionUpdate) {
        // Falls back to the sender email when no name is given; both may be null.
        val senderName = payload.senderName ?: payload.senderEmail
        // A receipt with no amount shows nothing. Otherwise it is shown in both foreground and
        // background.
        if (payload.amount != null) {
            ReceiveMoneyNotification(
                context,
                payload.recipientPhone,
                payload.amount,
                senderName,
                payload.transactionKey,
                payload.timestamp
            ).sendNotification()
        }
    }

    override fun onPOSTransaction(payload: POSTransactionPayload?) {
        // Same pattern as onATMTransaction, with a POS notification.
        payload?.let {
            if (!AppForegroundChecker.isAppInForeground(context)) {
                PosTransactionNotification(context, it).sendNotification()
            }
        }
        onWalletRefreshed()
    }

    override fun onPosTransactionsReferralActivated() {
        val preferences = AppPreferences().preferences
        val editor = preferences.edit()
        // Stores the flag under the key spelled "is_refferal_activated"; readers must use this
        // exact spelling.
        editor.putBoolean("is_refferal_activated", true)
        editor.apply()
    }

    override fun onReceivedPendingFundsKYC(payload: TransactionUpdate) {
        // Sent unconditionally; the amount may be null and is passed as is.
        KycPendingP2pNotification(
            context, payload.senderName,
            payload.amount
        ).sendNotification()
    }

    override fun onReceivedPendingFundsProcessed(payload: TransactionUpdate) {
        // This handler and the two sender handlers below build the same notification class and
        // differ only in the update type.
        TransactionUpdateNotification(
            context,
            TransactionUpdateNotification.TransactionUpdateType.RECEIVER_PROCESSED,
            payload
        ).sendNotification()
    }

    override fun onReferralBonusApplied(payload: ReferralBonusAppliedPayload) {
        // Sent in both foreground and background.
        ReferralBonusNotification(context, payload).sendNotification()
    }

    override fun onRefundTransaction(payload: RefundTransactionPayload?) {
        // Same pattern as onATMTransaction, with a refund notification.
        payload?.let {
            if (!AppForegroundChecker.isAppInForeground(context)) {
                RefundNotification(context, it).sendNotification()
            }
        }
        onWalletRefreshed()
    }

    override fun onRewardNotification(message: String) {
        val gsonBuilder = GsonBuilder()
        // The custom deserializer is needed to build RewardsEntity from the message.
        gsonBuilder.registerTypeAdapter(RewardsEntity::class.java, RewardEntityDeserializer())
        val gson2 = gsonBuilder.create()
        val reward = gson2.fromJson(message, RewardsEntity::class.java)
        // Rewards without a type, and CUSTOM_CASHBACK rewards, are dropped entirely: nothing is
        // stored, posted or shown.
        if (reward.type != null && reward.type != RewardItemType.CUSTOM_CASHBACK) {
            val preferences = AppPreferences().preferences
            // The set holds raw JSON messages, one per queued reward.
            var showCurrentPromoSet = preferences.getStringSet("voucherPromosToShow", null)
            var saveMessage = true
            if (showCurrentPromoSet != null && !showCurrentPromoSet.isEmpty()) {
                val gsonBuilder2 = GsonBuilder()
                gsonBuilder2.registerTypeAdapter(
                    RewardsEntity::class.java,
                    RewardEntityDeserializer()
                )
                val gson3 = gsonBuilder2.create()
                val currentReward = gson3.fromJson(message, RewardsEntity::class.java)
                // A reward with the same id is already queued, so it is not stored again
                for (item in showCurrentPromoSet) {
                    val oldReward = gson3.fromJson(item, RewardsEntity::class.java)
                    // A match needs both ids non-empty and equal, so rewards with an empty id are
                    // always added. For example, if the set holds rewards with ids A and B and B
                    // arrives again, saveMessage becomes false and the set stays at two entries.
                    if (!TextUtils.isEmpty(oldReward.rewardId)
                        && !TextUtils.isEmpty(currentReward.rewardId)
                        && oldReward.rewardId == currentReward.rewardId
                    ) {
                        saveMessage = false
                        break
                    }
                }
            } else {
                // An empty starting set lets the copy below work the same way as when entries
                // exist.
                showCurrentPromoSet = HashSet<String>()
            }
            if (saveMessage) {
                // The set returned by SharedPreferences must not be modified in place
                val updatedPromoSet = HashSet<String>(showCurrentPromoSet)
                updatedPromoSet.add(message)
                val editor = preferences.edit()
                editor.putStringSet("voucherPromosToShow", updatedPromoSet)
                editor.apply()
            }

            // The counter event and the notification fire even when the reward was a duplicate and
            // was not stored.
            EventBus.getDefault().post(UpdateRewardCounterDriverEvent())

            val notification = RewardNotification(context, reward)
            notification.sendNotification()
        }
    }

    override fun onSentBankTransferFundsProcessed(payload: TransactionUpdate) {
        // A PendingTransactionUpdate always gets the pending notification with the fixed
        // KYC_LEVEL1_LIMIT_REACHED reason. Any other update needs an amount to show the plain
        // transfer notification.
        if (payload is PendingTransactionUpdate) {
            PendingBankTransferNotification(
                context, payload.recipientPhone,
                payload.senderName, payload.amount, TransactionStatusReason2.KYC_LEVEL1_LIMIT_REACHED, payload.key
            ).sendNotification()
        } else if (payload.amount != null) {
            BankTransferNotification(
                context,
                payload.recipientPhone,
                payload.amount
            ).sendNotification()
        }
    }

    override fun onSentPendingFundsAutoReversed(payload: TransactionUpdate) {
        TransactionUpdateNotification(
            context,
            TransactionUpdateNotification.TransactionUpdateType.SENDER_AUTO_REVERSED,
            payload
        ).sendNotification()
    }

    override fun onSentPendingFundsProcessed(payload: TransactionUpdate) {
        TransactionUpdateNotification(
            context,
            TransactionUpdateNotification.TransactionUpdateType.SENDER_PROCESSED,
            payload
        ).sendNotification()
    }

    override fun onWalletRefreshed() {
        // Forces a fresh balance load. The flow result is not used here and the subscription is
        // not kept.
        walletRefresher.balanceFlow(true).subscribe()
    }

    /**
     * Receives the first component of the v2 payload as premiumPlanCode, the current plan code,
     * and the reason, then reads the prompt stores and context through the outer handler.
     */
    private class DowngradePlanHandler(
        private val premiumPlanCode: String,
        private val currentPlanCode: String,
        private val reason: DowngradeReason,
        private val handler: PaymentNotificationHandler
    ) : Consumer<Map<String, SubscriptionPlan>> {
        /**
         * Acts only on a move from a paid plan to a free plan. A code missing from the map ends
         * silently.
         */
        override fun accept(plansMap: Map<String, SubscriptionPlan>) {
            val premiumPlan = plansMap[premiumPlanCode] ?: return
            val currentPlan = plansMap[currentPlanCode] ?: return
            if (SubscriptionPlanUtils.isPaidPlan(premiumPlan) && SubscriptionPlanUtils.isFreePlan(currentPlan)) {
                // NOT_ENOUGH_FUNDS marks the downgraded-plan prompt and NOT_ELIGIBLE_FOR_FREE_PAID
                // records an unhandled cancelled-plan event. Any other reason sends no
                // notification and sets no flag, but the DowngradeReasonEvent below is still
                // posted.
                val notification = when (reason) {
                    DowngradeReason.NOT_ENOUGH_FUNDS -> {
                        handler.planDowngradedPromptPrefs.markOutstandingPrompt()
                        DowngradedToFreeNotification(handler.context)
                    }

                    DowngradeReason.NOT_ELIGIBLE_FOR_FREE_PAID -> {
                        handler.cancelledFreePaidPlanPrefs.setUnhandledEvent()
                        DowngradeIneligibleNotification(handler.context)
                    }
                    else -> null
                }

                notification?.sendNotification()

                EventBus.getDefault().post(DowngradeReasonEvent(reason))
            }
        }
    }

    /**
     * The plans status is checked first, so a plans failure wins over a funds failure. Funds data
     * is never passed on; it only gates success. For example, plans SUCCESS with funds ERROR gives
     * Resource(ERROR, null, fundsError), which filterSuccessData then drops.
     */
    private class PlanResultCombiner : BiFunction<Resource<List<SubscriptionPlan>>, Resource<*>, Resource<List<SubscriptionPlan>>> {
        override fun apply(
            plansResource: Resource<List<SubscriptionPlan>>,
            fundsResource: Resource<*>
        ): Resource<List<SubscriptionPlan>> {
            return when {
                plansResource.status != Status2.SUCCESS -> {
                    Resource(plansResource.status, null, plansResource.error)
                }

                fundsResource.status != Status2.SUCCESS -> {
                    Resource(fundsResource.status, null, fundsResource.error)
                }

                else -> {
                    // Assumes a SUCCESS plans resource always carries data; a null list would
                    // throw here.
                    Resource(Status2.SUCCESS, plansResource.data!!, null)
                }
            }
        }
    }

    /** An offer of a paid plan at no fee makes the plan splashes due again at home (their flags read not shown). */
    private fun markPlanSplashesDue() {
        (GalnoBex.getInstance().component as AppComponent).subscriptionPlansRepositoryProvider.get().getWalletStatus().subscribe()
    }

    /**
     * Both branches need the beneficial plan fee to be exactly zero. compareTo ignores scale, so
     * 0.00 counts as zero where BigDecimal.equals would not. For example, current free, better
     * paid and fee 0.00 gives EligibleForFreeNotification. Current paid, better paid and fee 0
     * gives PaidPlanFreeNotification. A fee of 4.99, or a missing plan code, does nothing.
     */
    private class UpgradeEligibilityHandler(
        private val payload: EligibleForUpgradePayloadV2,
        private val handler: PaymentNotificationHandler
    ) : Consumer<Map<String, SubscriptionPlan>> {
        override fun accept(plansMap: Map<String, SubscriptionPlan>) {
            val betterPlan = plansMap[payload.beneficialPlan] ?: return
            val currentPlan = plansMap[payload.currentPlan] ?: return
            if (SubscriptionPlanUtils.isFreePlan(currentPlan) && SubscriptionPlanUtils.isPaidPlan(betterPlan)
                && payload.beneficialPlanFee.value.compareTo(BigDecimal.ZERO) == 0
            ) {
                handler.markPlanSplashesDue()
                EligibleForFreeNotification(handler.context).sendNotification()
            } else if (SubscriptionPlanUtils.isPaidPlan(currentPlan)
                && SubscriptionPlanUtils.isPaidPlan(betterPlan)
                && payload.beneficialPlanFee.value.compareTo(BigDecimal.ZERO) == 0
            ) {
                handler.markPlanSplashesDue()
                PaidPlanFreeNotification(handler.context).sendNotification()
            }
        }
    }
}
