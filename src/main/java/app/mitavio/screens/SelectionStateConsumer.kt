/*
 * Handles a loaded Either for the selectable list. For a Left, it first merges any preselected
 * codes into the view model's selection. It then builds one CategoryItem per code and appends it
 * to categoryItems, keeping only items that resolved a title. A Right posts a generic error with
 * an OK button to errorState.
 */
package app.mitavio.screens

import app.either2.Either
import com.galnobex.R
import com.galnobex.kyc.pep.categories.ui.MitaVioSelectionListViewModel
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import com.galnobex.kyc.pep.domain.model.MitaVio
import credit.state.ErrorValuesBuilder

/**
 * A Left carries the loaded MitaVio and a Right the failure; the two cases are checked
 * separately.
 */
class SelectionStateConsumer<T>(val type: MitaVioType, val preselectedCodes: List<String>?, val viewModel: MitaVioSelectionListViewModel): ij0.e_2<T> {
    override fun accept(t: T) {
        val either = t as Either<*, *>
        val left = either as? Either.Left<*>
        if (left != null) {
            val mitaVio = left.value as MitaVio
            // Relative codes are used when the type is not PEP or no PEP codes are present
            val pepCodes = (if (type == MitaVioType.PEP) mitaVio.pepCodes else null) ?: mitaVio.pepRelativeCodes
            if (preselectedCodes != null) {
                // Adding the preselected codes before the items are built lets those codes come
                // out marked as selected.
                viewModel.selectedCodes.addAll(preselectedCodes)
                // Set to true exactly when the merged selection is non-empty; when
                // preselectedCodes is null, loadingState is left unchanged.
                viewModel.loadingState.m(!viewModel.selectedCodes.isEmpty())
            }
            // Items are appended, not replaced, and keep the order of the codes. For example, with
            // preselected ["A"] and codes ["A", "B"], A is added selected and B unselected; a code
            // whose lookup gives a null title is dropped.
            viewModel.categoryItems.addAll(pepCodes.asSequence().map { categoryCode: String ->
                CategoryItem(
                    viewModel.resourceManager.getString(util.CategoriesContentKt.toLowerCase(categoryCode, e3.g_2.a.a().g())),
                    categoryCode,
                    viewModel.selectedCodes.contains(categoryCode)
                )
            }.filter(HasLabelFilter))
        }
        val right = either as? Either.Right<*>
        if (right != null) {
            val errorValues = ErrorValuesBuilder()
            errorValues.withDaldaLixTextValues {
                primaryMessage = viewModel.resourceManager.getString(R.string.msg_generic_error)
            }
            errorValues.withDaldaLixButtonValues {
                primaryButtonText = viewModel.resourceManager.getString(R.string.ok)
                // Dismissing the error fires errorDismissedEvent and returns false, as on the list
                // screen.
                primaryEnabledProvider = {
                    events.LiveEvents.trigger(viewModel.errorDismissedEvent)
                    false
                }
            }
            viewModel.errorState.m(errorValues.build())
        }
    }
}
