/*
 * Parcelable outcomes of the status screen; the fragment sends StartVerification, which carries
 * the PEP flag and the skipOccupation argument.
 */
package com.galnobex.kyc.status.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class KYCStatusResult : Parcelable {
    @Parcelize
    data class StartVerification(
        val isPEPEnabled: Boolean,
        val skipOccupation: Boolean
    ) : KYCStatusResult()

    @Parcelize
    object Cancel : KYCStatusResult()

    @Parcelize
    object Exit : KYCStatusResult()
}
