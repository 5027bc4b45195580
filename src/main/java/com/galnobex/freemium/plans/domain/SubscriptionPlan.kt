/*
 * Domain plan holding prices, an optional benefit from the network enum and its packages,
 * serialised by Parceler.
 */
package com.galnobex.freemium.plans.domain

import com.galnobex.domain.money.Money
import com.galnobex.freemium.plans.data.network.contract.PlanBenefitType
import org.parceler.Parcel

@Parcel
data class SubscriptionPlan(
	val id: String,
	val code: String,
	val fee: Money,
	val originalFee: Money,
	val switchFee: Money,
	val benefit: PlanBenefitType?,
	val packages: List<SubscriptionPlanPackage>
)
