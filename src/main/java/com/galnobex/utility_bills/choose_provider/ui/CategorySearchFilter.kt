/*
 * Turns a (query, categories) pair into the category items to show for a search. An empty query
 * shows everything; otherwise categories are matched by name and, failing that, pruned down to the
 * providers that match.
 */
package com.galnobex.utility_bills.choose_provider.ui

import app.either2.Either
import velrenix.providers.CategoryItemData
import velrenix.providers.ChooseUtilityProviderListItem

object CategorySearchFilter : (Pair<String, List<CategoryItemData>>) -> List<ChooseUtilityProviderListItem.CategoryItem> {
    override fun invoke(queryWithCategories: Pair<String, List<CategoryItemData>>): List<ChooseUtilityProviderListItem.CategoryItem> {
        val (query, categories) = queryWithCategories
        return when {
            // An empty query wraps every category unchanged, so each keeps its own expanded flag.
            query.isEmpty() -> categories.map {
                ChooseUtilityProviderListItem.CategoryItem(Either.Right(it))
            }
            else -> categories.mapNotNull { categoryItem ->
                when {
                    // A case-insensitive name match keeps the whole category with all its
                    // subcategories and forces it expanded. E.g. query "wat" keeps category
                    // "Water" intact.
                    categoryItem.category.name.contains(query, ignoreCase = true) -> ChooseUtilityProviderListItem.CategoryItem(
                        Either.Right(CategoryItemData(categoryItem.category, categoryItem.subcategories, true))
                    )

                    else -> categoryItem.subcategories
                        .mapNotNull { subCategoryItem ->
                            val newProviders = subCategoryItem.providers
                                .filter { providerItem ->
                                    providerItem.provider.name.contains(query, ignoreCase = true)
                                }
                                .takeIf { it.isNotEmpty() }

                            // Otherwise each subcategory keeps only providers whose name contains
                            // the query, and subcategories left with no providers are dropped. The
                            // category itself becomes null, and so is dropped, when no subcategory
                            // remains. E.g. in a category whose name does not match, "wat" keeps
                            // "City Water" but not "Gas Co".
                            newProviders?.let {
                                ChooseUtilityProviderListItem.CategorySubItem.Header(
                                    subcategory = subCategoryItem.subcategory,
                                    providers = it
                                )
                            }
                        }
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            // Surviving categories are forced expanded so their matching providers
                            // show once flattened.
                            ChooseUtilityProviderListItem.CategoryItem(
                                Either.Right(CategoryItemData(categoryItem.category, it, true))
                            )
                        }
                }
            }
        }
    }
}
