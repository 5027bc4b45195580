/*
 * Function object that unwraps a subscription list item to its UtilityBillSubscription, for use as
 * a mapping function.
 */
package com.galnobex.utility_bills.manage_providers.ui

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

object SubscriptionExtractor : (VelreNixListItem.SubscriptionItem) -> UtilityBillSubscription {
    override fun invoke(item: VelreNixListItem.SubscriptionItem) = item.subscription
}
