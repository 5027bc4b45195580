/*
 * Carries a credit limit's status and amount, a count and a due amount; either amount may be null.
 */
package com.galnobex.services.domain.model

import com.galnobex.credits.data.network.contract.CreditLimitStatus
import com.galnobex.domain.money.Money

data class CreditsFeatureService(
    override val categoryType: ServiceCategoryType,
    val limitStatus: CreditLimitStatus,
    val limitAmount: Money?,
    val count: Int,
    val dueAmount: Money?,
) : InternalFeatureService
