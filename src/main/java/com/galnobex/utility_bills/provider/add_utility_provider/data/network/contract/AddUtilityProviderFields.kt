/*
 * Holds one name–value pair for the fields list of AddUtilityProviderSubscriptionBody.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract

data class AddUtilityProviderFields(
    val name: String,
    val value: String,
)
