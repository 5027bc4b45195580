/*
 * Named category grouping subcategories, each listing its own providers.
 */
package com.galnobex.utility_bills.domain.model

data class UtilityBillProviderCategory(
    val id: String,
    val name: String,
    val subcategories: List<UtilityBillProviderSubcategory>
)
