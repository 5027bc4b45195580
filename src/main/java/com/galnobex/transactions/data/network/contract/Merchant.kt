/*
 * Merchant details, where only the terms-and-conditions link may be absent.
 */
package com.galnobex.transactions.data.network.contract

data class Merchant(
    val id: String,
    val name: String,
    val logo: String,
    val termsAndConditionsUrl: String?
)
