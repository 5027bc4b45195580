/*
 * Gson-serialized payload that bundles an optional alias, provider, service code and the entered
 * name–value fields.
 */
package com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract

import com.galnobex.gson.common.type_adapter.IntToStringAdapter
import com.google.gson.annotations.JsonAdapter

data class AddUtilityProviderSubscriptionBody(
    val alias: String?,
    @JsonAdapter(IntToStringAdapter::class)
    val provider: String,
    val fields: List<AddUtilityProviderFields>,
    val serviceCode: String,
)
