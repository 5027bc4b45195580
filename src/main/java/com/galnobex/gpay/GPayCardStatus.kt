package com.galnobex.gpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a status can travel in intents and saved state; only provisioned variants carry
 * the default-wallet flag.
 */
sealed interface GPayCardStatus : Parcelable {
    /**
     * Card is provisioned with GPay.
     */
    @Parcelize
    data class Provisioned(val isDefaultInGPayWallet: Boolean) : GPayCardStatus

    /**
     * Card has not yet been provisioned with GPay.
     */
    @Parcelize
    object NotProvisioned : GPayCardStatus

    /**
     * Card status is unavailable.
     */
    @Parcelize
    object Unavailable : GPayCardStatus

    /**
     * Provisioned in Google Pay but requires identity verification
     */
    @Parcelize
    data class NeedsIdentityVerification(val isDefaultInGPayWallet: Boolean) : GPayCardStatus
}
