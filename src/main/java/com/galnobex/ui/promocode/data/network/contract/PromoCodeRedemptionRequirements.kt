/*
 * Groups an optional end date with the load and pay action lists needed for redemption.
 */
package com.galnobex.ui.promocode.data.network.contract

import java.util.Date

data class PromoCodeRedemptionRequirements(
    val endDate: Date?,
    val loadActions: List<PromoCodeLoadAction>,
    val payActions: List<PromoCodePayAction>
)
