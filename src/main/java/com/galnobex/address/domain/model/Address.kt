/*
 * Parcelable postal address, so it can travel inside an Android Bundle or Intent.
 */
package com.galnobex.address.domain.model

import android.os.Parcelable
import country.Country
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val countryCode: Country,
    val city: String,
    val addressLine1: String,
    val addressLine2: String?,
    val zipCode: String,
) : Parcelable
