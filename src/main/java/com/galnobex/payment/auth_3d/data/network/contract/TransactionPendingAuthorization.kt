/*
 * Parcelable record of a pending authorization, keyed by the same authorizationRequestId field the
 * accept and reject bodies carry; merchantUrl is its only nullable field.
 */
package com.galnobex.payment.auth_3d.data.network.contract

import android.os.Parcelable
import com.galnobex.domain.money.Money
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

@Parcelize
data class TransactionPendingAuthorization(
    val authorizationRequestId: String,
    val merchantName: String,
    val merchantUrl: String?,
    val amount: Money,
    val timestamp: LocalDateTime
) : Parcelable
