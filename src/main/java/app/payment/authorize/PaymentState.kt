/*
 * Models the steps of a payment authorization as a sealed set of states, each carrying PaymentInfo
 * for display. Because the interface is sealed, the when blocks in the screen and click handler
 * can cover every state without an else branch. Adding a state forces those blocks to be updated.
 */
package app.payment.authorize

import android.os.Parcelable

sealed interface PaymentState {

    /**
     * A singleton with an empty amount and currency and no messages, so info is never null even
     * before any payment data is set.
     */
    object Idle : PaymentState {
        override val info = PaymentInfo(
            amount = "",
            currency = "",
            primaryMessage = null,
            secondaryMessage = null,
            tertiaryMessage = null
        )
    }

    val info: PaymentInfo


    data class ConfirmPayment(
        override val info: PaymentInfo
    ) : PaymentState

    data class Authorizing(
        override val info: PaymentInfo
    ) : PaymentState

    data class Authorized(
        override val info: PaymentInfo,
        val scope: PaymentCallbacks,
        val encryptedPIN: String
    ) : PaymentState

    data class Error(
        override val info: PaymentInfo
    ) : PaymentState

    /**
     * Every extra field defaults to null or false, so a Dismissed can be built from info alone.
     */
    data class Dismissed(
        override val info: PaymentInfo,
        val encryptedPIN: String? = null,
        val isSuccessful: Boolean = false,
        val isSuccessConsumed : Boolean = false,
        val isCanceled: Boolean = false,
        val isError: Boolean = false,
        val payload: Parcelable? = null
    ) : PaymentState
    
    /**
     * errorMessage may be null; the screen then shows an empty suffix.
     */
    data class InsufficientBalance(
        override val info: PaymentInfo,
        val errorMessage: String?
    ) : PaymentState

    /**
     * amount and currency are plain display strings, not parsed numbers. The three optional
     * messages feed the amount block's title, subtitle and prefix.
     */
    data class PaymentInfo(
        val amount: String,
        val currency: String,
        val primaryMessage: String?,
        val secondaryMessage: String?,
        val tertiaryMessage: String?
    )
}
