/*
 * An occupation choice that Parceler can wrap into bundles; its type may be null.
 */
package com.galnobex.occupation.domain

import org.parceler.Parcel

@Parcel
data class UserOccupation(
    val occupationType: String?
)
