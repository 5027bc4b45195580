/*
 * Receives Firebase push messages for the wallet and sends each one down one of three paths. If
 * the data has a "phyre.code" whose handler registry in remoteMessageHandler.notificationConfig
 * gives a payload class, the payload is parsed and handled through a subscribed single. Otherwise
 * the code is mapped to a PhyreMessageType, and the "phyre.data" JSON is parsed with handler.gson
 * and passed to the payment support's pushNotificationsHandler. Messages with no code, an unknown
 * type or no data fall back to CMS processing of the "payload" key. A refreshed token schedules an
 * upload job, but only while a user is logged in.
 */
package com.galnobex.notification.firebase.service

import org.greenrobot.eventbus.EventBus
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard
import com.galnobex.mpsdk.api.MPSDKException
import com.galnobex.mpsdk.api.io.CardActivationState
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.firebase.UpdateFCMTokenService
import com.galnobex.mpsdk.firebase.message.ATMTransactionPayload
import com.galnobex.mpsdk.firebase.message.BrivatecTransactionPayload
import com.galnobex.mpsdk.firebase.message.POSTransactionPayload
import com.galnobex.mpsdk.firebase.message.PaymentsEnablementResult
import com.galnobex.mpsdk.firebase.message.PendingTransactionUpdate
import com.galnobex.mpsdk.firebase.message.PhyreMessageType
import com.galnobex.mpsdk.firebase.message.ReferralBonusAppliedPayload
import com.galnobex.mpsdk.firebase.message.RefundTransactionPayload
import com.galnobex.mpsdk.firebase.message.TokenStatus
import com.galnobex.mpsdk.firebase.message.TokenUpdatedPayload
import com.galnobex.mpsdk.firebase.message.TopUp3DSecurePayload
import com.galnobex.mpsdk.firebase.message.TransactionUpdate
import com.galnobex.mpsdk.firebase.message.VerificationPayload
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import intercom.IntercomInboxController
import app.reactive2.DisposableContainerOwner
import app.either2.SettingsStore
import kotlinx.coroutines.h0_2
import remotemessage.PayloadCallable
import remotemessage.PayloadErrorLogger
import remotemessage.PayloadSuccessHandler
import remotemessage.RemoteMessageHandler

/**
 * Abstract, so a subclass must assign the lateinit fields before Firebase delivers a message. The
 * subclass also inherits the token-upload and disposal wiring.
 */
abstract class McbpFCMListenerService : FirebaseMessagingService(), DisposableContainerOwner {

    /**
     * Lives as long as the service: getDisposableContainer hands it out, and onDestroy calls d()
     * on it after the framework teardown.
     */
    private val container = gj0.a_2()

    /**
     * Protected and lateinit, so only this class and its subclasses can assign it. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    protected lateinit var customerSupportManager: IntercomInboxController

    /**
     * Read at the very start of onMessageReceived. If it is unassigned, every message fails with
     * UninitializedPropertyAccessException before any routing takes place.
     */
    lateinit var remoteMessageHandler: RemoteMessageHandler

    /**
     * Hands the token to UpdateFCMTokenService as job extras, so the upload runs once any network
     * is available instead of inside this callback. If the JobScheduler system service comes back
     * null, the method returns without scheduling anything.
     */
    private fun startUploadTokenJob(token: String) {
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler? ?: return
        // The job id is fixed at 111, and JobScheduler replaces a pending job that has the same
        // id. If the token refreshes twice while offline, only the second token's extras stay
        // queued.
        val jobInfo = JobInfo.Builder(111, ComponentName(this, UpdateFCMTokenService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(UpdateFCMTokenService.buildExtras(token))
            .build()
        scheduler.schedule(jobInfo)
        dp0.a_2.a.b("Upload token to server job scheduled.")
    }

    /**
     * Lets DisposableContainerOwner users register their subscriptions in the same container that
     * onDestroy processes.
     */
    override fun getDisposableContainer(): jj0.b_2 {
        return container
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the Firebase service teardown finishes before the
        // container's d() call.
        container.d()
    }

    /**
     * The two flags below decide whether the CMS fallback at the end runs. That fallback is
     * reached only when the new API did not take the message and the legacy path found no handler.
     * A TOKEN_ACTIVE payload without a tokenUniqueReference throws out of this method and skips
     * everything after it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        dp0.a_2.a.b("handling phyre remote message")

        val notification: Map<String, String> = remoteMessage.data

        // Set to true only when the registry supplies a payload class and the single has been
        // subscribed.
        var handledByNewIntegrationApi = false
        // Starts out true and is cleared for a missing or empty code, an unknown type, missing
        // "phyre.data" or an unmatched enum value. Each of these sends the message on to CMS
        // handling.
        var handlerFound = true
        var phyreMessageType: PhyreMessageType?
        val handler = remoteMessageHandler
        dp0.a_2.a.f("handling PAS message")

        // A missing key and an empty string are treated the same way: both take the non-PAS branch
        // further down.
        val phyreMessageCode = notification["phyre.code"]
        if (!phyreMessageCode.isNullOrEmpty()) {
            dp0.a_2.a.f("handling the remote message using the new API")

            dp0.a_2.a.f("resolving payload type")
            // The handlers map is keyed by the raw code string. A code with no entry, or an entry
            // whose getPayloadClass returns null, leaves payloadType null and drops to the legacy
            // enum path.
            val payloadType =
                handler.notificationConfig.handlers[phyreMessageCode]?.getPayloadClass()

            dp0.a_2.a.f("remote message payload type: $payloadType")

            if (payloadType != null) {
                // resolve and handle the payload asynchronously, subscribeOn only when a scheduler is set
                val scheduler = bk0.a_2.a
                // The callable captures the whole data map, the handler and the resolved class, so
                // the parsing itself happens when the single runs rather than here.
                val callable = PayloadCallable(notification, handler, payloadType)
                val single = sj0.a_2(callable)
                val observed = (if (scheduler != null) single.j(scheduler) else single)
                    .f(fj0.a_2.a())
                // The success handler receives both the handler and the code, while the error
                // logger receives only the code. A failure in either parsing or handling ends in
                // the error side.
                val observer = mj0.f_2(
                    PayloadSuccessHandler(handler, phyreMessageCode),
                    PayloadErrorLogger(phyreMessageCode)
                )
                observed.a(observer)
                // The observer is registered with handler.disposableContainer, not with this
                // service's container. Its lifetime therefore follows the handler rather than this
                // service instance.
                handler.disposableContainer.a(observer)

                // Set whether or not the payload work has finished. A later failure on the error
                // side never sends this message to the CMS fallback.
                handledByNewIntegrationApi = true
            } else {
                dp0.a_2.a.h("Remote message payload type could not be resolved. Falling back to legacy handling.")

                // A code that neither the registry nor PhyreMessageType.fromCode recognizes is
                // passed on to CMS handling.
                phyreMessageType = PhyreMessageType.fromCode(phyreMessageCode)

                if (phyreMessageType == null) {
                    handlerFound = false
                    dp0.a_2.a.c("No handling found for notification type $phyreMessageCode")
                } else {
                    // Every legacy branch below reports to this one handler object taken from
                    // handler.paymentSupport.
                    val notificationHandler = handler.paymentSupport.pushNotificationsHandler

                    // The raw JSON string for the message. When it is absent, no branch of the
                    // when runs, including branches that never read it, and the message goes to
                    // the CMS fallback.
                    val phyreMessagePayload = notification["phyre.data"]

                    if (phyreMessagePayload == null) {
                        handlerFound = false
                    } else
                        when (phyreMessageType) {
                            PhyreMessageType.PAYMENTS_ENABLEMENT_RESULT -> {
                                val enablementResult: PaymentsEnablementResult = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        PaymentsEnablementResult::class.java
                                    )
                                }

                                // Only ENABLED and FAILED change the wallet state. Any other
                                // status leaves the state as it is, but still posts the event and
                                // notifies the handler.
                                when (enablementResult.getStatus()) {
                                    PaymentsEnablementResult.ScheduledEnablementStatus.ENABLED -> {
                                        handler.run {
                                            paymentModuleFactory.cardModule.setWalletState(CardStatus.ENABLED)
                                        }
                                        // This is a read-modify-write of the CardActivationState
                                        // stored under "module_config". A fresh default object is
                                        // used when nothing is stored yet, and fields other than
                                        // isEnabledByScheduler keep their stored values.
                                        val enablementStatus = handler.run {
                                            preferencesStore.getObject(
                                                CardActivationState::class.java,
                                                "module_config"
                                            )
                                        } ?: CardActivationState()
                                        enablementStatus.isEnabledByScheduler = true
                                        handler.run { preferencesStore }.putObject(
                                            enablementStatus,
                                            "module_config"
                                        )
                                    }

                                    PaymentsEnablementResult.ScheduledEnablementStatus.FAILED -> {
                                        handler.run {
                                            paymentModuleFactory.cardModule.setWalletState(CardStatus.FAILED_ENABLEMENT)
                                        }
                                    }

                                    else -> {
                                    }
                                }
                                // Posted after the wallet state and the stored config are updated,
                                // and before the notification handler runs. It is posted for every
                                // enablement status.
                                handler.run { EventBus.getDefault() }.post(h0_2())
                                notificationHandler.handle(enablementResult)
                            }

                            PhyreMessageType.TOKEN_UPDATED -> {
                                // Declared nullable because Gson's fromJson returns null when the
                                // JSON text is empty or the literal null.
                                val updatePayload: TokenUpdatedPayload? = handler.run {
                                    gson.fromJson(phyreMessagePayload, TokenUpdatedPayload::class.java)
                                }

                                if (updatePayload == null) {
                                    dp0.a_2.a.h("FCMListenerService: Notify token updated Payload is null")
                                } else {

                                    when (updatePayload.status) {
                                        // A deleted token resets Wul, disables the wallet and
                                        // records isDeactivatedByCs in the stored "module_config"
                                        // object. It then posts SettingsStore(0) and passes the
                                        // payload's reason on to handleTokenDeleted.
                                        TokenStatus.DELETED -> {
                                            Wul.reset()
                                            handler.paymentModuleFactory.cardModule.setWalletState(CardStatus.DISABLED)
                                            val moduleConfig = handler.run {
                                                preferencesStore.getObject(
                                                    CardActivationState::class.java,
                                                    "module_config"
                                                )
                                            } ?: CardActivationState()
                                            moduleConfig.isDeactivatedByCs = true
                                            handler.run { preferencesStore }.putObject(
                                                moduleConfig,
                                                "module_config"
                                            )
                                            handler.run { EventBus.getDefault() }
                                                .post(SettingsStore(0))
                                            notificationHandler.handleTokenDeleted(updatePayload.reason)
                                        }

                                        TokenStatus.SUSPENDED -> {
                                            handler.paymentModuleFactory.cardModule.setWalletState(CardStatus.SUSPENDED)
                                            // Without a started payment SDK (after a restart it starts only for an enabled or
                                            // activated wallet) its cards cannot be reached; the user is told all the same.
                                            if (Wul.isInitialized()) {
                                                // none is selected until a payment or a CMS message selects the first card
                                                val card: WulCard? = Wul.getCardManager()
                                                    .getSelectedCard() ?: Wul.getCardManager().getCards().firstOrNull()
                                                Wul.getCardManager().suspendCard(card)
                                            }
                                            notificationHandler.handleTokenSuspended()
                                        }

                                        TokenStatus.TOKEN_ACTIVE -> {
                                            // A missing tokenUniqueReference throws out of
                                            // onMessageReceived. In that case neither the event
                                            // post after this when nor the CMS fallback runs.
                                            if (updatePayload.tokenUniqueReference!=null) {
                                                // With the gate open, the activation is retried.
                                                // With the gate closed, activateToken starts it.
                                                if (handler.activationGate.isOpen()) {
                                                    // Zeroed before retryActivation runs, so that call
                                                    // sees a count of 0 for this message.
                                                    handler.retryCount = 0
                                                    handler.retryActivation(notificationHandler)
                                                } else {
                                                    handler.activateToken(notificationHandler)
                                                }
                                            } else {
                                                throw IllegalStateException("cardImageId in TOKEN_ACTIVE payload cannot be null")
                                            }
                                        }

                                        else -> {
                                            // Other statuses only produce the formatted text. The
                                            // event after this when is still posted.
                                            dp0.a_2.a.b(
                                                "Unsupported payload status '%s'".format(
                                                    updatePayload.status
                                                )
                                            )
                                        }

                                    }
                                    // Reached for every status except a TOKEN_ACTIVE that throws,
                                    // including the unsupported ones.
                                    handler.run { EventBus.getDefault() }.post(h0_2())
                                }
                            }

                            PhyreMessageType.TRANSACTION_UPDATE -> {
                                val transactionUpdate = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        TransactionUpdate::class.java
                                    )
                                }
                                // Called with true before the handler is told about the received
                                // funds. Unlike the sent-funds branches, this branch does not pass
                                // the update to PaymentModuleImpl.
                                handler.kycInfoUseCase.observeDefaultInfo(true).A()
                                notificationHandler.onP2PFundsReceived(transactionUpdate)
                            }

                            PhyreMessageType.SENT_PENDING_FUNDS_PROCESSED -> {
                                val transactionUpdate = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        TransactionUpdate::class.java
                                    )
                                }
                                handler.kycInfoUseCase.observeDefaultInfo(true).A()
                                // The !! throws NullPointerException if PaymentModuleImpl has not
                                // been created. The module receives the update before the
                                // notification handler does.
                                PaymentModuleImpl.getInstance()!!
                                    .handleTransactionUpdate(transactionUpdate)
                                notificationHandler.onSentPendingFundsProcessed(transactionUpdate)
                            }

                            PhyreMessageType.SENT_BANK_TRANSFER_FUNDS_PROCESSED -> {
                                // Parsed as a generic JsonObject first so that "status" can pick
                                // the concrete class. A null parse result or a missing "status"
                                // fails at the !! or the asString call.
                                val transactionJson: JsonObject? = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        JsonObject::class.java
                                    )
                                }
                                val tStatus =
                                    transactionJson!!.get("status").asString

                                // valueOf throws IllegalArgumentException for any text that is not
                                // a TransactionStatus2 constant name. The text must match exactly,
                                // for example "PENDING".
                                val transactionStatus = TransactionStatus2.valueOf(tStatus)

                                // Example: status "PENDING" deserializes the same JsonObject as
                                // PendingTransactionUpdate, and any other valid constant yields a
                                // plain TransactionUpdate. Either way, the result is typed as
                                // TransactionUpdate.
                                val transactionUpdate: TransactionUpdate =
                                    if (transactionStatus == TransactionStatus2.PENDING) {
                                        handler.run {
                                            gson.fromJson(
                                                transactionJson,
                                                PendingTransactionUpdate::class.java
                                            )
                                        }
                                    } else {
                                        handler.run {
                                            gson.fromJson(
                                                transactionJson,
                                                TransactionUpdate::class.java
                                            )
                                        }
                                    }

                                // This branch calls observeInfo(true, true), while the other
                                // transaction branches use observeDefaultInfo(true).
                                handler.kycInfoUseCase.observeInfo(true, true).A()
                                PaymentModuleImpl.getInstance()!!
                                    .handleTransactionUpdate(transactionUpdate)
                                notificationHandler.onSentBankTransferFundsProcessed(transactionUpdate)
                            }

                            PhyreMessageType.RECEIVED_PENDING_FUNDS_PROCESSED -> {
                                val transactionUpdate = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        TransactionUpdate::class.java
                                    )
                                }
                                handler.kycInfoUseCase.observeDefaultInfo(true).A()
                                PaymentModuleImpl.getInstance()!!
                                    .handleTransactionUpdate(transactionUpdate)
                                notificationHandler.onReceivedPendingFundsProcessed(transactionUpdate)
                            }

                            PhyreMessageType.RECEIVED_PENDING_FUNDS_KYC -> {
                                val transactionUpdate = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        TransactionUpdate::class.java
                                    )
                                }
                                // The KYC case only notifies. It neither calls kycInfoUseCase nor
                                // passes the update to PaymentModuleImpl.
                                notificationHandler.onReceivedPendingFundsKYC(transactionUpdate)
                            }

                            PhyreMessageType.SENT_PENDING_FUNDS_AUTO_REVERSED -> {
                                val transactionUpdate = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        TransactionUpdate::class.java
                                    )
                                }
                                handler.kycInfoUseCase.observeDefaultInfo(true).A()
                                PaymentModuleImpl.getInstance()!!
                                    .handleTransactionUpdate(transactionUpdate)
                                notificationHandler.onSentPendingFundsAutoReversed(transactionUpdate)
                            }

                            PhyreMessageType.TOP_UP_3D_SECURE -> {
                                val payload = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        TopUp3DSecurePayload::class.java
                                    )
                                }
                                handler.kycInfoUseCase.observeDefaultInfo(true).A()
                                // Only the isSuccessful flag of the parsed payload reaches the
                                // handler.
                                notificationHandler.handle3DSecureResult(payload.isSuccessful)
                            }

                            PhyreMessageType.WALLET_REFRESHED -> {
                                // The payload is ignored here. The handler is told only when the
                                // module's wallet state is ACTIVATED. Identity comparison on an
                                // enum constant behaves the same as equality.
                                if (PaymentModuleImpl.getInstance()!!
                                        .getWalletState() === CardStatus.ACTIVATED
                                ) notificationHandler.onWalletRefreshed()
                            }

                            // These branches take no payload, but they are still only reached when
                            // "phyre.data" is present.
                            PhyreMessageType.POS_TRANSACTION_REFERRALS_ACTIVATED -> notificationHandler.onPosTransactionsReferralActivated()
                            PhyreMessageType.POS_TRANSACTION -> notificationHandler.onPOSTransaction(
                                handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        POSTransactionPayload::class.java
                                    )
                                })

                            PhyreMessageType.ATM_TRANSACTION ->
                                notificationHandler.onATMTransaction(handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        ATMTransactionPayload::class.java
                                    )
                                })

                            PhyreMessageType.CT_TRANSACTION ->
                                notificationHandler.onBrivatecTransaction(handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        BrivatecTransactionPayload::class.java
                                    )
                                })

                            PhyreMessageType.CHANGE_PHONE_VERIFICATION_RESULT ->
                                notificationHandler.onChangePhoneVerificationResult(
                                    handler.run {
                                        gson.fromJson(
                                            phyreMessagePayload,
                                            VerificationPayload::class.java
                                        )
                                    })

                            PhyreMessageType.CHANGE_PIN_VERIFICATION_RESULT ->
                                notificationHandler.onChangePINVerificationResult(
                                    handler.run {
                                        gson.fromJson(
                                            phyreMessagePayload,
                                            VerificationPayload::class.java
                                        )
                                    })

                            PhyreMessageType.DETECTED_SUCCESFUL_2FA ->
                                notificationHandler.onDetectedSuccesful2FA()

                            PhyreMessageType.REWARDS ->
                                notificationHandler.onRewardNotification(phyreMessagePayload)

                            PhyreMessageType.REFERRAL_BONUS_APPLIED -> {
                                val bonusAppliedPayload: ReferralBonusAppliedPayload = handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        ReferralBonusAppliedPayload::class.java
                                    )
                                }
                                // A payload not meant for the sender is dropped silently.
                                // handlerFound stays true, so the message does not reach the CMS
                                // fallback either.
                                if (bonusAppliedPayload.isForSender) {
                                    notificationHandler.onReferralBonusApplied(bonusAppliedPayload)
                                }
                            }

                            PhyreMessageType.REFUND_TRANSACTION -> {
                                notificationHandler.onRefundTransaction(handler.run {
                                    gson.fromJson(
                                        phyreMessagePayload,
                                        RefundTransactionPayload::class.java
                                    )
                                })
                                dp0.a_2.a.b("Unknown phyre push message type - " + phyreMessageType.name)
                            }

                            PhyreMessageType.PROMO_PRICE_INCREASE_STARTS ->
                                notificationHandler.handleBizParkPromoStart()

                            // This branch and the next three pass the raw JSON string on unparsed,
                            // leaving interpretation to the handler.
                            PhyreMessageType.FAILED_SUBSCRIPTION_BILLING ->
                                notificationHandler.handleFailedSubscriptionBilling(
                                    phyreMessagePayload
                                )

                            PhyreMessageType.DOWNGRADE ->
                                notificationHandler.handleDowngrade(phyreMessagePayload)

                            PhyreMessageType.UPGRADE ->
                                notificationHandler.handleEligibleForUpgrade(phyreMessagePayload)

                            PhyreMessageType.EXPIRATION ->
                                notificationHandler.handleCardExpiration(phyreMessagePayload)


                            PhyreMessageType.BUSINESS_PORTAL_KYC_VERIFICATION_PENDING -> {
                                notificationHandler.onBusinessPortalKycVerificationPendingNotification()
                                dp0.a_2.a.b("Unknown phyre push message type - " + phyreMessageType.name)
                            }

                            PhyreMessageType.BUSINESS_PORTAL_CONSENT_PENDING -> {
                                notificationHandler.onBusinessPortalConsentPendingNotification()
                                dp0.a_2.a.b("Unknown phyre push message type - " + phyreMessageType.name)
                            }

                            else -> {
                                // A PhyreMessageType with no branch here is treated like an
                                // unknown code and handed to CMS handling.
                                handlerFound = false
                                dp0.a_2.a.b("Unknown phyre push message type - " + phyreMessageType.name)
                            }
                        }

                }

            }
        } else {
            dp0.a_2.a.f("\"phyre.code\" is not present in the message. Remote message is not from PAS.")
            // A message without a PAS code always goes to the CMS check below.
            handlerFound = false
        }

        // Example: a message with only a "payload" key leaves handledByNewIntegrationApi false and
        // handlerFound false, so it enters here. A REWARDS message with data leaves handlerFound
        // true and skips this block.
        if (!handledByNewIntegrationApi && !handlerFound) {
            dp0.a_2.a.b("handling CMS message")

            if (notification.containsKey("payload")) {
                val payload = notification["payload"]
                // A null or empty payload string is skipped, so nothing is processed and no card
                // is selected.
                if (payload != null && payload.isNotEmpty()) {

                    try {
                        // An MPSDKException ends the whole callback here, so no card selection is
                        // tried. Other exception types are not caught and propagate.
                        RemoteMessageHandler.processCmsPayload(payload)
                    } catch (e: MPSDKException) {
                        return
                    }

                    try {
                        val cardManager = Wul.getCardManager()
                        // If cards exist but none is selected, the first card becomes the
                        // selection. The SUSPENDED branch also falls back to that first card when
                        // no selection has been made.
                        if (cardManager != null && cardManager.getCards()
                                .size > 0 && cardManager.getSelectedCard() == null
                        ) {
                            cardManager.setSelectedCard(cardManager.getCards()[0])
                        }
                    } catch (ex: NullPointerException) {
                        // A NullPointerException from the card manager calls is handed to
                        // dp0.a_2.a.d here instead of leaving onMessageReceived.
                        dp0.a_2.a.d(ex)
                    }
                  }
            }
        }

    }

    override fun onNewToken(token: String) {
        dp0.a_2.a.b("Refreshed token")

        // PaymentModuleImpl.getInstance()!! throws if the module is not created yet. When no user
        // is logged in, the new token is not scheduled for upload.
        if (token != null && PaymentModuleImpl.getInstance()!!.isLoggedUser) {
            startUploadTokenJob(token)
        }

    }

    /**
     * Looks only at which keys are present, not their values. For example, data of {"phyre.code":
     * ""} returns true even though onMessageReceived would then move on to the CMS check. A null
     * message returns false.
     */
    fun canHandle(remoteMessage: RemoteMessage?): Boolean {
        return if (remoteMessage == null) {
            return false
        } else {
            remoteMessage
                .data.containsKey("phyre.code") || remoteMessage.data
                .containsKey("payload")
        }
    }
}
