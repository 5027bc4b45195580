/*
 * Translates card networks into two integer id schemes, converts ids back into networks, and maps
 * failures to wallet error types. The reverse lookup, cardBrandFromTspId, uses the same numbers as
 * cardBrandToGpayId. It adds 0x08 for MAESTRO, since MAESTRO shares 0x03 with MASTERCARD on the
 * way out.
 */
package wallet2

import com.google.android.gms.common.api.ApiException
import com.galnobex.gpay.ClientNotAvailableError
import com.galnobex.gpay.GPayWalletOperationError
import com.galnobex.gpay.GenericError
import com.galnobex.gpay.InsecureDeviceError
import com.galnobex.gpay.NoActiveGPayWalletError
import com.galnobex.gpay.errors.GPayApiErrorDetails
import com.galnobex.gpay.errors.GPayThrowableDetails
import app.gpay.CardNetwork

internal fun CardNetwork.cardBrandToTspId(): Int {

    // This when has no else branch, so it must cover every CardNetwork. A new network stops
    // compilation here until it gets an id.
    return when (this) {
        CardNetwork.AMEX -> 0x01 // AMERICAN_EXPRESS = 1;
        CardNetwork.DISCOVER -> 0x02 //  DISCOVER = 2;
        CardNetwork.MASTERCARD -> 0x03 // MASTERCARD = 3;
        CardNetwork.VISA -> 0x04 // VISA = 4;
        CardNetwork.INTERAC -> 0x05 // INTERAC = 5;
        CardNetwork.EFTPOS -> 0x07// EFTPOS = 7;
        CardNetwork.MAESTRO -> 0x08 // MAESTRO = 8;
        CardNetwork.JCB -> 0xB //  JCB = 11;
        CardNetwork.ELO -> 0xC // ELO = 12;
        CardNetwork.MIR -> 0xD // MIR = 13;
    }
}

internal fun cardBrandFromTspId(tspId: Int): CardNetwork {

    // Only the ten listed ids are accepted. Any other value, such as 0 or 0x09, throws
    // IllegalArgumentException.
    return when (tspId) {
        0x02 -> CardNetwork.AMEX
        0x03 -> CardNetwork.MASTERCARD
        0x04 -> CardNetwork.VISA
        0x05 -> CardNetwork.DISCOVER
        0x06 -> CardNetwork.EFTPOS
        0x07 -> CardNetwork.INTERAC
        0x08 -> CardNetwork.MAESTRO
        0xD -> CardNetwork.JCB
        0xE -> CardNetwork.ELO
        0x10 -> CardNetwork.MIR
        else -> throw IllegalArgumentException("Invalid tsp.")
    }
}

internal fun CardNetwork.cardBrandToGpayId(): Int {

    return when (this) {
        CardNetwork.AMEX -> 0x02
        CardNetwork.DISCOVER -> 0x05
        // MASTERCARD and MAESTRO both map to 0x03, so this id alone cannot tell them apart.
        // cardBrandFromTspId(0x03) returns MASTERCARD.
        CardNetwork.MASTERCARD, CardNetwork.MAESTRO -> 0x03
        CardNetwork.VISA -> 0x04
        CardNetwork.INTERAC -> 0x07
        CardNetwork.EFTPOS -> 0x6
        CardNetwork.JCB -> 0xD
        CardNetwork.ELO -> 0xE
        CardNetwork.MIR -> 0x10
    }
}

/**
 * Three ApiException status codes (15009, 15005 and 15002) each select a specific error type. When
 * that code's status message is null, a fixed fallback name is used instead. Any other
 * ApiException becomes GenericError with its status message as is, which may be null. Throwables
 * that are not ApiException become GenericError carrying their stack trace and message.
 */
internal fun Throwable.toWalletError(): GPayWalletOperationError {
    return when (this) {
        is ApiException -> {
            // This inner return leaves the function directly, so the outer when's value is never
            // used on the ApiException branch.
            return when (this.statusCode) {
                15009 -> {
                    ClientNotAvailableError(
                        GPayApiErrorDetails(this),
                        this.status.statusMessage ?: "TAP_AND_PAY_UNAVAILABLE"
                    )
                }
                15005 -> {
                    InsecureDeviceError(
                        GPayApiErrorDetails(this),
                        this.status.statusMessage ?: "TAP_AND_PAY_ATTESTATION_ERROR"
                    )
                }
                15002 -> {
                    NoActiveGPayWalletError(
                        GPayApiErrorDetails(this),
                        this.status.statusMessage ?: "TAP_AND_PAY_NO_ACTIVE_WALLET"
                    )
                }
                else -> {
                    GenericError(
                        GPayApiErrorDetails(this),
                        this.status.statusMessage,
                    )
                }
            }
        }
        else -> {
            // The stack trace is copied into a list when the conversion runs.
            GenericError(
                GPayThrowableDetails(this.stackTrace.toList(), this.message),
                this.message,
            )
        }
    }
}
