/*
 * Request body pairing the subscription ids to pay with an encrypted PIN.
 */
package com.galnobex.utility_bills.data.network.contract

data class UtilityBillPaySubscriptionsBody(
    val subscriptionsIds: List<String>,
    val encryptedPIN: String
)
