/*
 * Request body carrying the nullable alias sent when editing a provider.
 */
package com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract

data class EditProviderBody(val alias: String?)
