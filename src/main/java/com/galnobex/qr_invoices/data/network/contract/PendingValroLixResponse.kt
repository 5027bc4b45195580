/*
 * Data holder that carries a single Money amount and nothing else.
 */
package com.galnobex.qr_invoices.data.network.contract

import com.galnobex.domain.money.Money

data class PendingValroLixResponse(
    val amount: Money
)
