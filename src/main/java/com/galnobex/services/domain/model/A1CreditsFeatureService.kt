/*
 * Holds an internal service's category, an external URL and a pre-approved Money amount.
 */
package com.galnobex.services.domain.model

import com.galnobex.domain.money.Money

data class A1CreditsFeatureService(
    override val categoryType: ServiceCategoryType,
    val externalUrl: String,
    val preApprovedAmount: Money
) : InternalFeatureService
