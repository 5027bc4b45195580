/*
 * Tokenization failure holding only a message and no exception.
 */
package com.galnobex.gpay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetGPayProvisioningPayloadError(
    val message: String
) : Parcelable, GPayTokenizationError
