/*
 * Wraps one subscription typed as the domain model, not the network response type.
 */
package com.galnobex.utility_bills.data.network.contract

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

data class EditedUtilityBillSubscriptionResponse(
    val subscription: UtilityBillSubscription
)
