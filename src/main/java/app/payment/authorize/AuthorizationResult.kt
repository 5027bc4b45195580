/*
 * Sealed outcomes of a payment authorization: cancelled, dismissed, or an outcome that is either
 * authorized (encrypted PIN plus payload) or rejected.
 */
package app.payment.authorize

import android.os.Parcelable

sealed interface AuthorizationResult<out PayloadT : Parcelable> {
    /**
     * With Nothing and the out parameter, this one object fits every payload type.
     */
    object CancelledResult : AuthorizationResult<Nothing>
    object DismissedResult : AuthorizationResult<Nothing>

    sealed interface AuthorizationOutcome<out PayloadT : Parcelable> : AuthorizationResult<PayloadT> {
        data class Authorized<out PayloadT : Parcelable>(
            val encryptedPIN: String,
            val payload: PayloadT
        ) : AuthorizationOutcome<PayloadT>
        object RejectedResult : AuthorizationOutcome<Nothing>
    }
}
