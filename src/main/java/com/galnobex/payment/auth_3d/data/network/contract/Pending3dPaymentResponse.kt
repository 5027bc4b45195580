/*
 * Parcelable wrapper around one TransactionPendingAuthorization, which may be null, so callers
 * must handle its absence.
 */
package com.galnobex.payment.auth_3d.data.network.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pending3dPaymentResponse(
    val transactionPendingAuthorization: TransactionPendingAuthorization?
) : Parcelable
