/*
 * Holds three plan lists grouped by top-up, ATM withdrawal and bank transfer.
 */
package app.subscription2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

data class FavorablePlansByPackages(val topUp: List<SubscriptionPlan>, val withdrawATM: List<SubscriptionPlan>, val bankTransfer: List<SubscriptionPlan>)
