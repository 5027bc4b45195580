/*
 * Groups favorable plans under three keys; any list may be null, which is distinct from empty.
 */
package com.galnobex.freemium.plans.data.network.contract

data class FavorablePlanByPackagesResponse(
    val topUp: List<FavorablePlanResponse>?,
    val withdrawATM: List<FavorablePlanResponse>?,
    val bankTransfer: List<FavorablePlanResponse>?
)
