/*
 * Plan record from the network, with three Money prices, an optional benefit and a required
 * package list, serialised by Parceler.
 */
package com.galnobex.freemium.plans.data.network.contract

import com.galnobex.domain.money.Money
import org.parceler.Parcel

@Parcel
data class SubscriptionPlanResponse(
	val id: String,
	val code: String,
	val fee: Money,
	val originalFee: Money,
	val switchFee: Money,
	val benefit: PlanBenefitType?,
	val packages: List<SubscriptionPlanPackageResponse>
)
