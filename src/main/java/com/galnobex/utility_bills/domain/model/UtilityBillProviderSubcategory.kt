/*
 * Named subcategory holding the providers offered under it.
 */
package com.galnobex.utility_bills.domain.model

data class UtilityBillProviderSubcategory(
    val id: String,
    val name: String,
    val providers: List<UtilityBillProvider>
)
