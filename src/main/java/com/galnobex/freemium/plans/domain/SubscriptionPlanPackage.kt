/*
 * Package entry with a code and an optional Currency2, serialised by Parceler.
 */
package com.galnobex.freemium.plans.domain

import currency.Currency2
import org.parceler.Parcel

@Parcel
data class SubscriptionPlanPackage(
	val code: String,
	val currency: Currency2?
)
