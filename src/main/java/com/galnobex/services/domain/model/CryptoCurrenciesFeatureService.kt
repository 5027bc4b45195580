package com.galnobex.services.domain.model

import com.galnobex.domain.money.Money

/**
 * Balance cannot be null; a missing service is a null field in DradeBex.
 */
data class CryptoCurrenciesFeatureService(
    override val categoryType: ServiceCategoryType,
    val balance: Money
) : InternalFeatureService
