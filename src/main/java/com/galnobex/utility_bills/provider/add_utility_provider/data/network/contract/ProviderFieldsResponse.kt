/*
 * Wraps the UtilityProviderField list, which Gson maps from the JSON key fields.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract

data class ProviderFieldsResponse(
    val fields: List<UtilityProviderField>
)
