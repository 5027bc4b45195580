/*
 * Wraps the single subscription returned after adding a utility bill subscription.
 */
package com.galnobex.utility_bills.data.network.contract

data class AddUtilityBillSubscriptionResponse(val subscription: VelreNixSubscriptionResponse)
