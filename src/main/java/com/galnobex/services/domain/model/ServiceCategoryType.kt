/*
 * Two categories, one of which each FeatureService gives through categoryType.
 */
package com.galnobex.services.domain.model

enum class ServiceCategoryType {
    FINANCE,
    UTILITIES
}
