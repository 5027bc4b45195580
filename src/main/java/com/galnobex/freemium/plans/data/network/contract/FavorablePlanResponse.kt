/*
 * Pairs one planCode with a non-null list of favorablePackages strings.
 */
package com.galnobex.freemium.plans.data.network.contract

data class FavorablePlanResponse(
    val planCode: String,
    val favorablePackages: List<String>
)
