/*
 * Extracts the CategoryItemData from each Right categoryResult in order and drops Left entries.
 * E.g. [Right(A), Left, Right(B)] gives [A, B].
 */
package com.galnobex.utility_bills.choose_provider.ui

import app.either2.Either
import velrenix.providers.CategoryItemData
import velrenix.providers.ChooseUtilityProviderListItem

object SuccessfulCategories : (List<ChooseUtilityProviderListItem.CategoryItem>) -> List<CategoryItemData> {
    override fun invoke(categoryItems: List<ChooseUtilityProviderListItem.CategoryItem>)
            = categoryItems.mapNotNull {
        when (val data = it.categoryResult) {
            is Either.Right -> data.value
            is Either.Left -> null
        }
    }
}
