/*
 * Transfer details: an optional recipient name, a required IBAN and an amount.
 */
package p2p.sendmoney

import com.galnobex.domain.money.Money

data class AuthorizeTransactionData(
    val recipientName: String?,
    val recipientIBAN: String,
    val amount: Money
)
