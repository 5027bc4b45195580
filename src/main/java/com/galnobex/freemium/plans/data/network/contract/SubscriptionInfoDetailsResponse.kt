/*
 * Details for one subscription: endDate and nextPlanId may be null, while planId and
 * favorablePlansByPackages are always present.
 */
package com.galnobex.freemium.plans.data.network.contract

import java.util.Date

data class SubscriptionInfoDetailsResponse(
    val planId: String,
    val endDate:Date?,
    val favorablePlansByPackages: FavorablePlanByPackagesResponse,
    val nextPlanId:String?
)
