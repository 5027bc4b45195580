/*
 * Handles a loaded Either for the list screen. A Left must hold a MitaVio: its codes are turned
 * into display strings and published to mutableCategories. A Right publishes a generic error with
 * an OK button to uiState. The two cases are tested separately, and a value that is not an Either
 * fails the first cast with ClassCastException.
 */
package app.mitavio.screens

import app.either2.Either
import com.galnobex.R
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import com.galnobex.kyc.pep.domain.model.MitaVio
import credit.state.ErrorValuesBuilder

class ListStateConsumer<T>(val type: MitaVioType, val viewModel: MitaVioListViewModel): ij0.e_2<T> {
    override fun accept(t: T) {
        val either = t as Either<*, *>
        val left = either as? Either.Left<*>
        if (left != null) {
            val mitaVio = left.value as MitaVio
            // The PEP type uses pepCodes and every other type uses pepRelativeCodes, with no
            // fallback between the two lists.
            val pepCodes = if (type == MitaVioType.PEP) mitaVio.pepCodes else mitaVio.pepRelativeCodes
            // Each code is lowercased and used to look up a string. A missing string becomes an
            // empty entry, so the result always has exactly one entry per code, in the same order.
            viewModel.mutableCategories.m(pepCodes.mapTo(java.util.ArrayList()) {
                viewModel.resourceManager.getString(
                    util.CategoriesContentKt.toLowerCase(
                        it,
                        e3.g_2.a.a().g()
                    )
                ).orEmpty()
            })
        }
        if (either as? Either.Right<*> != null) {
            val errorValues = ErrorValuesBuilder()
            errorValues.withDaldaLixTextValues {
                primaryMessage = viewModel.resourceManager.getString(R.string.msg_generic_error)
            }
            errorValues.withDaldaLixButtonValues {
                primaryButtonText = viewModel.resourceManager.getString(R.string.ok)
                // Dismissing the error fires errorDismissedEvent and returns false.
                primaryEnabledProvider = {
                    events.LiveEvents.trigger(viewModel.errorDismissedEvent)
                    false
                }
            }
            viewModel.uiState.m(errorValues.build())
        }
    }


}
