/*
 * Pairs a fixed query with each categories list, giving the input shape CategorySearchFilter
 * expects.
 */
package com.galnobex.utility_bills.choose_provider.ui

import velrenix.providers.CategoryItemData

class QueryWithCategories(private val query: String) : (List<CategoryItemData>) -> Pair<String, List<CategoryItemData>> {
    override fun invoke(categories: List<CategoryItemData>) = query to categories
}
