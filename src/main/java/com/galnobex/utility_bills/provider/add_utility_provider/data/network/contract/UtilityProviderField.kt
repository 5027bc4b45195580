/*
 * Describes one provider field: identifiers and labels, kind, optional values and regex, and a
 * required flag.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract

data class UtilityProviderField(
    val id: String,
    val name: String,
    val title: String,
    val description: String?,
    val type: ProviderFieldType,
    val values: List<String>?,
    val regex: String?,
    val isRequired: Boolean
)
