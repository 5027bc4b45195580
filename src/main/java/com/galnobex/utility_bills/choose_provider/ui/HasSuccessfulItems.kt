/*
 * Reports whether at least one category item holds a Right categoryResult; an empty list gives
 * false.
 */
package com.galnobex.utility_bills.choose_provider.ui

import app.either2.Either
import velrenix.providers.ChooseUtilityProviderListItem

object HasSuccessfulItems : (List<ChooseUtilityProviderListItem.CategoryItem>) -> Boolean {
    override fun invoke(categoryItems: List<ChooseUtilityProviderListItem.CategoryItem>)
            = categoryItems.any { it.categoryResult is Either.Right }
}
