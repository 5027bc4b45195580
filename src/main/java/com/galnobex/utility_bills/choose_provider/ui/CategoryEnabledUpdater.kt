/*
 * Sets the expanded flag of one category inside a list of category items. It takes a ((category,
 * expanded), items) pair, which the view model builds when a category is toggled.
 */
package com.galnobex.utility_bills.choose_provider.ui

import com.galnobex.utility_bills.domain.model.UtilityBillProviderCategory
import app.either2.Either
import velrenix.providers.CategoryItemData
import velrenix.providers.ChooseUtilityProviderListItem

object CategoryEnabledUpdater : (Pair<Pair<UtilityBillProviderCategory, Boolean>, List<ChooseUtilityProviderListItem.CategoryItem>>) -> List<ChooseUtilityProviderListItem.CategoryItem> {
    override fun invoke(
        expansionWithItems: Pair<Pair<UtilityBillProviderCategory, Boolean>, List<ChooseUtilityProviderListItem.CategoryItem>>
    ): List<ChooseUtilityProviderListItem.CategoryItem> {
        val (categoryAndExpanded, items) = expansionWithItems
        val (category, expanded) = categoryAndExpanded

        // Every item is rewrapped in a new CategoryItem, but only a Right whose category equals
        // the target gets new data. E.g. items A(false), B(false) with (A, true) give A(true),
        // B(false). Left items pass through unchanged.
        return items.map { item ->
            ChooseUtilityProviderListItem.CategoryItem(when (val data = item.data) {
                is Either.Right -> {
                    val value = data.value

                    Either.Right(
                        when (value.category) {
                            category -> CategoryItemData(value.category, value.subcategories, expanded)
                            else -> value
                        }
                    )
                }

                is Either.Left -> item.data
            })
        }
    }
}
