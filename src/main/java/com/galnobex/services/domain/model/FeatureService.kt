/*
 * Sealed root of the service models; each one reports its category.
 */
package com.galnobex.services.domain.model

sealed interface FeatureService {
    val categoryType: ServiceCategoryType
}
