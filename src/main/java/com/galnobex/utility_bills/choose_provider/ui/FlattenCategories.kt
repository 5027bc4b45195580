/*
 * Flattens category items into the row list the screen shows, inserting subcategory headers and
 * their providers under each expanded category.
 */
package com.galnobex.utility_bills.choose_provider.ui

import app.either2.Either
import velrenix.providers.ChooseUtilityProviderListItem

object FlattenCategories : (List<ChooseUtilityProviderListItem.CategoryItem>) -> List<ChooseUtilityProviderListItem> {
    /**
     * A Right category that is expanded and has subcategories becomes itself followed by each
     * header that has providers, each trailed by its providers. E.g. H1[p1, p2], H2[] give cat,
     * H1, p1, p2. Collapsed, empty or Left items stay one row.
     */
    override fun invoke(categories: List<ChooseUtilityProviderListItem.CategoryItem>): List<ChooseUtilityProviderListItem> =
        categories.flatMap { item ->
            when (val value = item.data) {
                is Either.Right -> value.value
                    .takeIf { it.expanded && it.subcategories.isNotEmpty() }
                    ?.let { categoryItemData ->
                        listOf<ChooseUtilityProviderListItem>(item)
                            .plus(categoryItemData.subcategories.flatMap { header ->
                                header.takeIf { it.providers.isNotEmpty() }
                                    ?.let { listOf<ChooseUtilityProviderListItem>(it).plus(it.providers) }
                                    ?: emptyList()
                            })
                    }
                    ?: listOf<ChooseUtilityProviderListItem>(item)
                is Either.Left -> listOf<ChooseUtilityProviderListItem>(item)
            }
        }
}
