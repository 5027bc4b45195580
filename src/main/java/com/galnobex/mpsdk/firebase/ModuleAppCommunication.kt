/*
 * Callback interface through which the payment module passes events up to the app, one method per
 * event kind. Most calls carry a decoded payload object, but some get raw text or nothing at all.
 * Several parameters are nullable, so implementers must handle a call that has no payload.
 */
package com.galnobex.mpsdk.firebase

import com.galnobex.mpsdk.api.io.PinRetryError
import com.galnobex.mpsdk.firebase.message.ATMTransactionPayload
import com.galnobex.mpsdk.firebase.message.BrivatecTransactionPayload
import com.galnobex.mpsdk.firebase.message.POSTransactionPayload
import com.galnobex.mpsdk.firebase.message.PaymentsEnablementResult
import com.galnobex.mpsdk.firebase.message.ReferralBonusAppliedPayload
import com.galnobex.mpsdk.firebase.message.RefundTransactionPayload
import com.galnobex.mpsdk.firebase.message.TransactionUpdate
import com.galnobex.mpsdk.firebase.message.VerificationPayload

/** What the payment module hands on to the app: its push notifications and security findings. */
interface ModuleAppCommunication {
    /**
     * The result's status is ENABLED, SUCCEEDED or FAILED, and it may be null when the push data
     * had none.
     */
    fun handle(result: PaymentsEnablementResult)
    fun handle3DSecureResult(result: Boolean)
    fun handleBizParkPromoStart()
    /**
     * Receives the payload as unparsed text, and the implementer decodes it;
     * handleEligibleForUpgrade works the same way.
     */
    fun handleCardExpiration(rawPayload: String)
    /**
     * The text may be null here, as it may in handleFailedSubscriptionBilling, so these calls must
     * cope with a push that had no data.
     */
    fun handleDowngrade(notificationPayload: String?)
    fun handleEligibleForUpgrade(rawPayload: String)
    fun handleFailedSubscriptionBilling(notificationPayload: String?)
    fun handleTokenActivated()
    /**
     * Takes the same PinRetryError type as TokenUpdatedPayload.reason, and the value may be null.
     */
    fun handleTokenDeleted(error: PinRetryError?)
    fun handleTokenSuspended()
    /**
     * The card, ATM, Brivatec and refund payloads are nullable, while the TransactionUpdate
     * callbacks always take a non-null payload.
     */
    fun onATMTransaction(payload: ATMTransactionPayload?)
    fun onBusinessPortalConsentPendingNotification()
    fun onBusinessPortalKycVerificationPendingNotification()
    fun onBrivatecTransaction(payload: BrivatecTransactionPayload?)
    fun onChangePINVerificationResult(payload: VerificationPayload)
    fun onChangePhoneVerificationResult(payload: VerificationPayload)
    fun onDebuggerDetected()
    fun onDetectedSuccesful2FA()
    fun onEmulatorDetected()
    fun onOverlayDetected()
    fun onP2PFundsReceived(payload: TransactionUpdate)
    fun onPOSTransaction(payload: POSTransactionPayload?)
    fun onPosTransactionsReferralActivated()
    fun onReceivedPendingFundsKYC(payload: TransactionUpdate)
    fun onReceivedPendingFundsProcessed(payload: TransactionUpdate)
    fun onReferralBonusApplied(payload: ReferralBonusAppliedPayload)
    fun onRefundTransaction(payload: RefundTransactionPayload?)
    fun onRewardNotification(message: String)
    fun onSentBankTransferFundsProcessed(payload: TransactionUpdate)
    fun onSentPendingFundsAutoReversed(payload: TransactionUpdate)
    fun onSentPendingFundsProcessed(payload: TransactionUpdate)
    fun onWalletRefreshed()
}
