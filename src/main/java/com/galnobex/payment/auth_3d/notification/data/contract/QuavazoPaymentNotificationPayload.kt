/*
 * Holds one authorization request's merchant, optional merchant URL, amount and time, keyed by its
 * request id.
 */
package com.galnobex.payment.auth_3d.notification.data.contract

import com.galnobex.domain.money.Money
import java.time.LocalDateTime

data class QuavazoPaymentNotificationPayload(
    val authorizationRequestId: String,
    val merchantName: String,
    val merchantUrl: String?,
    val amount: Money,
    val timestamp: LocalDateTime
)
