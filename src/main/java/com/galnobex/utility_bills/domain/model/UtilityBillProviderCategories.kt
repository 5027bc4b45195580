/*
 * Root of a three-level tree: categories, then subcategories, then providers.
 */
package com.galnobex.utility_bills.domain.model

data class UtilityBillProviderCategories(
    val categories: List<UtilityBillProviderCategory>
)
