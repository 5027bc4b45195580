/*
 * Pairs a package code with an optional Currency; @Parcel lets Parceler wrap it for Parcelable
 * passing.
 */
package com.galnobex.freemium.plans.data.network.contract

import on.Currency

import org.parceler.Parcel

@Parcel
data class SubscriptionPlanPackageResponse(
    val code: String,
    val currency: Currency?
)
