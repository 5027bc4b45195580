package com.galnobex.core.generic_phyre_screen

import org.parceler.Parcel

/**
 * What the generic info screen shows; travels as the "arguments" extra through Parcels.wrap.
 */
@Parcel
data class GenericPhyreInfoArguments(
    val title: String? = null,
    val subtitle: String? = null,
    val imageRes: Int = -1,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null
)
