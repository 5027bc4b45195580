/*
 * Describes a provider fee by its type, a nullable amount and a nullable percentage held as text.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

import com.galnobex.domain.money.Money

data class ProviderFee(
    val type: ProviderFeeType,
    val amount: Money?,
    val percentage: String?,
)
