/*
 * Immutable token reference id, card network and cardholder name, destructurable in that order as
 * a data class.
 */
package com.galnobex.gpay.internal.model

import androidx.annotation.Keep
import app.gpay.CardNetwork

data class GPayProvisioningPayload(
        @Keep
        val tokenReferenceId: String,
        @Keep
        val cardProcessor: CardNetwork,
        @Keep
        val cardholderNames: String,
)
