/*
 * Turns the outcome of a send-money request into screen updates, analytics and navigation. accept
 * receives an Either: Right carries the completed Transaction2 and Left carries an ApiError. On
 * success it saves the recipient as a recent contact, tracks SUCCESS, resets the presenter's
 * details, clears loading, sets RESULT_OK, and then opens transaction details or shows a state
 * message. On failure it logs the error. A DomainApiError is dispatched by its account error code
 * or its SendMoneySpecificError code to dialogs, pending or declined flows, or error messages. Any
 * error not marked consumed falls through to a generic UNKNOWN_ERROR, and the presenter's view is
 * treated as a SendMoneyActivity throughout.
 */
package app.p2p

import io.EventFactory.create as analyticsEvent
import analytics.events.P2PTransferStatus
import android.app.Activity
import android.widget.Toast
import app.either2.Either
import app.p2p.dialogs.AccountLockWarningDialogFragmentBuilder
import app.p2p.dialogs.ChangeAmountError
import app.p2p2.StateMessageInitializer
import com.galnobex.GalnoBex
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.Transaction2
import com.galnobex.mpsdk.api.io.TransferDetails
import com.galnobex.mpsdk.api.io.VerificationType2
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.pasapi.legacy.PaymentParty
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyErrorType
import com.galnobex.peer_to_peer.data.network.contract.SendMoneySpecificError
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import errors.toErrorCode
import app.functional2.e_2

/**
 * Holds the presenter, whose view, recipient and analytics it drives, and the TransferDetails of
 * the request, which is reused for tracking and for building pending transactions.
 */
class SendMoneyResultHandler(val presenter: SendMoneyPresenter, val request: TransferDetails) :
    e_2<Either<ApiError<*>, Transaction2>> {
    /**
     * Right and Left are checked separately with safe casts, so for a given result only the branch
     * that matches its side runs.
     */
    override fun accept(result: Either<ApiError<*>, Transaction2>) {

        val success = result as? Either.Right
        if (success != null) {
            val transaction = success.value
            val recipient = presenter.recipient
            (presenter.view as SendMoneyActivity?)?.saveRecentContact(recipient)
            // SUCCESS is tracked against the original request before any screen change.
            presenter.trackTransferFinished(request, P2PTransferStatus.SUCCESS)
            // Restores currentDetails to initialDetails so the next transfer starts from the
            // starting values.
            presenter.currentDetails = presenter.initialDetails
            (presenter.view as SendMoneyActivity?)?.let {
                // Assumes the view is a SendMoneyActivity. Any other view type throws
                // ClassCastException at the cast above.
                val activity = it
                activity.hideLoading()
                val hostFragment = activity.hostFragment
                // Only a SendMoneyFragment host has its progress hidden, and other host fragments
                // are left untouched.
                if (hostFragment is SendMoneyFragment) {
                    hostFragment.hideProgress()
                }
                // RESULT_OK tells the caller that started this activity for a result that the
                // transfer succeeded, but the activity is not finished here.
                activity.setResult(Activity.RESULT_OK)
            }
            // send_money_success is tracked for every successful result, whatever the transaction
            // status.
            val event = analyticsEvent("send_money_success")
            presenter.analytics.track(event)

            // A PENDING transaction opens the details screen with the recipient and a null third
            // argument. Any other status shows a state message built by StateMessageInitializer
            // with the activity and 2.
            if (transaction.status == TransactionStatus2.PENDING) {
                (presenter.view as SendMoneyActivity?)?.openTransactionDetails(recipient, transaction, null)
            } else {
                (presenter.view as SendMoneyActivity?)?.let {
                    val activity = it
                    activity.displayer.configureStateExtended { StateMessageInitializer(activity, 2)(it) }
                }
            }
        }
        val failure = result as? Either.Left
        if (failure != null) {
            ConsumableResult<ApiError<*>>().run {
                val failedRequest = failure.value
                // Every failure is logged with the error's text before any branching, whether or
                // not it is later handled.
                presenter.logError(RuntimeException("sendMoneyRequest failed: $failedRequest"))

                // True when the error was handled here and needs no generic error message
                val consumed = if (failedRequest is DomainApiError<*>) {
                    // U2.A carries an AccountErrorSource and is dispatched by its error code. U2.B
                    // carries a SendMoneySpecificError and is dispatched by its code field.
                    when (val union = failedRequest.error as Union.U2<*, *>) {
                        is Union.U2.A -> when ((union.value as AccountErrorSource).toErrorCode()) {

                            /** The user's identity is not verified. We show the verification dialog.
                             */
                            AccountErrorSource.AccountErrorCode.UNVERIFIED_USER_IDENTITY -> {
                                (presenter.view as SendMoneyActivity?)?.displayer?.configureState(VerificationErrorBuilder(presenter))
                                // Returning true marks the error consumed so the generic error
                                // below is skipped.
                                true
                            }

                            /** The user's account is locked. This error is not handled here, so the generic error is shown.
                             */
                            AccountErrorSource.AccountErrorCode.ACCOUNT_LOCKED -> false
                        }
                        is Union.U2.B -> {
                            val specificError = union.value as SendMoneySpecificError
                            val recipient = presenter.recipient
                            when (specificError.code) {

                                /** Indicates that the user provided an incorrect access code while confirming the send money action.
                                 */
                                SendMoneyErrorType.INCORRECT_PIN ->
                                    run {
                                        // Incorrect PIN is tracked as INCORRECT_PIN and answered
                                        // with the AccountLockWarningDialogFragmentBuilder dialog
                                        // built with 0, with no generic error.
                                        presenter.trackTransferFinished(
                                            request,
                                            P2PTransferStatus.INCORRECT_PIN
                                        )
                                        (presenter.view as SendMoneyActivity?)?.let {
                                            val activity = it
                                            activity.displayer.configureState {
                                                AccountLockWarningDialogFragmentBuilder(0)(it)
                                            }
                                        }
                                    }

                                // Only declinedTransaction exactly true declines the transfer
                                // under KYC. Both false and null take the else branch and build a
                                // pending order.
                                SendMoneyErrorType.UNVERIFIED_USER_LIMIT_REACHED -> {
                                    if (specificError.declinedTransaction == true)
                                        presenter.onTransactionDeclined(
                                            request,
                                            VerificationType2.KYC
                                        )
                                    else {
                                        // The locally built pending order uses the error's
                                        // transactionKey when present, with the request amount,
                                        // the presenter's pendingDescription and PENDING status.
                                        val sendMoneyOrder = Transaction2.Builder(specificError.transactionKey ?: "")
                                            .withAmount(request.amount)
                                            .withDescription(presenter.pendingDescription)
                                            .withStatus(TransactionStatus2.PENDING)
                                            .build()
                                        // Hands the presenter both the original request and the
                                        // locally built order, with KYC as the verification type.
                                        presenter.onTransactionPending(
                                            request,
                                            sendMoneyOrder,
                                            VerificationType2.KYC
                                        )
                                    }
                                }

                                /**
                                 * The sender or recipient has reached their limit.
                                 */
                                SendMoneyErrorType.KYC_LEVEL1_LIMIT_REACHED ->
                                    when {
                                        // Only two exact combinations get special handling. Not
                                        // declined with the recipient at its limit goes pending
                                        // under KYC_L1. Declined with the sender at its limit
                                        // tracks ERROR and shows ChangeAmountError. Anything else,
                                        // for example declinedTransaction null or declined true
                                        // with RECIPIENT, falls to else.
                                        specificError.declinedTransaction == false && specificError.reachedLimitParty == PaymentParty.RECIPIENT ->
                                        {
                                            val sendMoneyOrder = Transaction2.Builder(specificError.transactionKey ?: "")
                                                .withAmount(request.amount)
                                                .withDescription(presenter.pendingDescription)
                                                .withStatus(TransactionStatus2.PENDING)
                                                .build()
                                            presenter.onTransactionPending(
                                                request,
                                                sendMoneyOrder,
                                                VerificationType2.KYC_L1
                                            )
                                        }
                                        specificError.declinedTransaction == true && specificError.reachedLimitParty == PaymentParty.SENDER -> {
                                            presenter.trackTransferFinished(
                                                request,
                                                P2PTransferStatus.ERROR
                                            )
                                            (presenter.view as SendMoneyActivity?)?.let {
                                                val activity = it
                                                activity.displayer.configureState { ChangeAmountError(activity, 1)(it) }
                                            }
                                        }
                                        else -> { // Any other combination shows a generic error
                                            // This branch shows UNKNOWN_ERROR itself and tracks
                                            // send_money_error. The surrounding U2.B branch still
                                            // yields true, so the generic fallback below does not
                                            // show the error a second time.
                                            presenter.trackTransferFinished(
                                                request,
                                                P2PTransferStatus.ERROR
                                            )
                                            (presenter.view as SendMoneyActivity?)?.showError(MPSDKError.UNKNOWN_ERROR)
                                            val event = analyticsEvent("send_money_error")
                                            presenter.analytics.track(event)
                                        }
                                    }

                                /**
                                 * P2P functionality is not active for the recipient.
                                 */
                                SendMoneyErrorType.P2P_NOT_ACTIVE -> {
                                    (presenter.view as SendMoneyActivity?)?.saveRecentContact(recipient)
                                    (presenter.view as SendMoneyActivity?)?.displayer?.configureState(P2pNotActiveErrorBuilder(presenter))
                                }

                                /**
                                 * The service provider limit for the sender or recipient has been reached.
                                 */
                                SendMoneyErrorType.SERVICE_LIMIT_REACHED ->
                                    if (specificError.declinedTransaction == true)
                                        // SERVICE_LIMIT_REACHED uses the same declined-or-pending
                                        // split as UNVERIFIED_USER_LIMIT_REACHED, with SERVICE as
                                        // the verification type. A null declinedTransaction also
                                        // leads to a pending order here.
                                        presenter.onTransactionDeclined(
                                            request,
                                            VerificationType2.SERVICE
                                        )
                                    else {
                                        val sendMoneyOrder = Transaction2.Builder(specificError.transactionKey ?: "")
                                            .withAmount(request.amount)
                                            .withDescription(presenter.pendingDescription)
                                            .withStatus(TransactionStatus2.PENDING)
                                            .build()
                                        presenter.onTransactionPending(
                                            request,
                                            sendMoneyOrder,
                                            VerificationType2.SERVICE
                                        )
                                    }

                                /**
                                 * User hasn't finished their verification
                                 */
                                SendMoneyErrorType.KYC_VALIDATION_REQUIRED -> {
                                    (presenter.view as SendMoneyActivity?)?.saveRecentContact(recipient)
                                    (presenter.view as SendMoneyActivity?)?.displayer?.configureState(VerificationErrorBuilder(presenter))
                                }
                                //    recipient account locked
                                SendMoneyErrorType.RECIPIENT_ACCOUNT_LOCKED -> {
                                    // For a locked recipient the failure is tracked, then the user
                                    // gets both a long Toast and the UNKNOWN_ERROR view error, and
                                    // the recipient is still saved as a recent contact.
                                    presenter.trackTransferFinished(
                                        request,
                                        P2PTransferStatus.RECIPIENT_ACCOUNT_LOCKED
                                    )

                                    // The Toast takes GalnoBex.instance as its Context, so it is
                                    // shown even when the presenter's view is null.
                                    Toast.makeText(
                                        GalnoBex.instance,
                                        "Recipient account is locked", Toast.LENGTH_LONG
                                    ).show()
                                    (presenter.view as SendMoneyActivity?)?.saveRecentContact(recipient)
                                    (presenter.view as SendMoneyActivity?)?.showError(MPSDKError.UNKNOWN_ERROR)
                                }

                            }
                            // Every U2.B error is marked consumed, including branches that already
                            // show UNKNOWN_ERROR. Any code without a branch above also ends here,
                            // with nothing shown.
                            true
                        }
                    }
                } else {
                    // An ApiError that is not a DomainApiError is never consumed here, so it
                    // always reaches the generic error.
                    false
                }
                // Wraps the error together with its consumed flag. The two branches differ only in
                // that flag.
                val c = if (consumed) {
                    ConsumableResult.ConsumableNetworkError(failedRequest, true)
                } else {
                    ConsumableResult.ConsumableNetworkError(failedRequest, false)
                }

                // Only unconsumed errors show UNKNOWN_ERROR, for example ACCOUNT_LOCKED or any
                // non-domain ApiError.
                if (!c.consumed) {
                    if (c.error is ApiError<*>)
                        (presenter.view as SendMoneyActivity?)?.showError(MPSDKError.UNKNOWN_ERROR)
                }
            }


        }
    }
}
