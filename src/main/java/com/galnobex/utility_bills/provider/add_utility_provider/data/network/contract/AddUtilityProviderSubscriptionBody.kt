package com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract

import com.galnobex.gson.common.type_adapter.IntToStringAdapter
import yg.a_2

/**
 * Only alias is nullable; every field entry carries a non-null name and value.
 */
data class AddUtilityProviderSubscriptionBody(
    val alias: String?,
    @a_2(IntToStringAdapter::class)
    val provider: String,
    val fields: List<AddUtilityProviderFields>,
    val serviceCode: String,
)
