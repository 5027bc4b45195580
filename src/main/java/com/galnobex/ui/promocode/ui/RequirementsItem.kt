/*
 * Holds a promo code with its amount and redemption requirements, and is parcelled through
 * Parceler.
 */
package com.galnobex.ui.promocode.ui

import com.galnobex.domain.money.Money
import org.parceler.Parcel

@Parcel
data class RequirementsItem(
    val code: String,
    val amount: Money,
    val redemptionRequirements: RedemptionRequirements
)
