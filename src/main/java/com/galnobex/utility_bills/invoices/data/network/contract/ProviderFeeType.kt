/*
 * Tells whether a provider fee is a fixed amount or a percentage.
 */
package com.galnobex.utility_bills.invoices.data.network.contract

enum class ProviderFeeType {
    AMOUNT,
    PERCENTAGE,
}
