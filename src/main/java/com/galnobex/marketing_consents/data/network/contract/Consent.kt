/*
 * One consent entry with a mutable selected flag, so choices can be toggled in place.
 */
package com.galnobex.marketing_consents.data.network.contract

import org.parceler.Parcel

@Parcel
data class Consent(
    val id: String,
    val code: String,
    var selected: Boolean,
    val isRequired: Boolean
)
