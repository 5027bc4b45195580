/*
 * Holds the counts of active and recently expired vignettes for one service category.
 */
package com.galnobex.services.domain.model

data class VignettesFeatureService(
    override val categoryType: ServiceCategoryType,
    val activeCount: Int,
    val recentlyExpiredCount: Int
) : InternalFeatureService
