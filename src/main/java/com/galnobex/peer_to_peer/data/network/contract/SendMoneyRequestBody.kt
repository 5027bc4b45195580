/*
 * Holds a send-money request's amount, payment provider, description and recipient phone;
 * encryptedMobilePIN is nullable, so a request may carry no PIN.
 */
package com.galnobex.peer_to_peer.data.network.contract

import com.galnobex.domain.money.Money
import payment.provider.PaymentProvider

data class SendMoneyRequestBody(
    val amount: Money,
    val brandId: PaymentProvider,
    val description: String,
    val recipientPhone: String,
    val encryptedMobilePIN: String?
)
