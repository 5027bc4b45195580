/*
 * Parcelable provider description. serviceCode and serviceName are nullable and stay null when
 * built through the four-argument constructor.
 */
package com.galnobex.utility_bills.domain.model

import android.os.Parcelable
import com.galnobex.gson.common.type_adapter.IntToStringAdapter
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter

/**
 * Gson reads and writes id through IntToStringAdapter rather than its default handling for a
 * String field.
 */
@Parcelize
data class UtilityBillProvider(
    @JsonAdapter(IntToStringAdapter::class)
    val id: String,
    val name: String,
    val description: String?,
    val logo: String,
    val serviceCode: String?,
    val serviceName: String?
): Parcelable {
    /**
     * Builds a provider with serviceCode and serviceName set to null.
     */
    constructor(
        id: String,
        name: String,
        description: String?,
        logo: String
    ): this(
        id = id,
        name = name,
        description = description,
        logo = logo,
        null,
        null
    )
}
