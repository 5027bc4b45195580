/*
 * Maps a loaded categories response to chooser list items and passes a Left through untouched. On
 * success it logs an analytics event, sorts the categories by name and builds one CategoryItem per
 * category, holding a Header per subcategory, each with one Provider item per provider.
 */
package app.velrenix.provider

import analytics.events.AnalyticsLogger
import app.either2.Either
import app.landetro.ChooseUtilityServiceInitiated
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel
import com.galnobex.utility_bills.domain.model.UtilityBillProviderCategories
import errors.NetworkError
import velrenix.providers.CategoryItemData
import velrenix.providers.ChooseUtilityProviderListItem

class ProviderCategoriesMapper (private val viewModel: ChooseUtilityProviderViewModel) : (Either<NetworkError, UtilityBillProviderCategories>) -> Either<NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>> {

    override fun invoke(value: Either<NetworkError, UtilityBillProviderCategories>): Either<NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>> =
            when (value) {
                is Either.Left -> value
                is Either.Right -> {
                    // Logged once for every successful mapping, before the list is built; a Left
                    // logs nothing.
                    AnalyticsLogger.logEvent(ChooseUtilityServiceInitiated())

                    with(viewModel) {
                        // Example: categories named "B" and "A" become items for "A" then "B", and
                        // each CategoryItemData gets false as its third argument.
                        value.value.categories.sortedWith(CategoryNameComparator()).map { category ->
                            ChooseUtilityProviderListItem.CategoryItem(
                                Either.Right(CategoryItemData(category, category.subcategories.map { subcategory ->
                                    ChooseUtilityProviderListItem.CategorySubItem.Header(subcategory, subcategory.providers.map {
                                        ChooseUtilityProviderListItem.CategorySubItem.Provider(it)
                                    })
                                }, false)))
                        }
                    }.let { Either.Right(it) }
                }
            }

}
