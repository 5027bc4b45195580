/*
 * Fills a ButtonValuesBuilder with an OK primary button, taking the label from the view model's
 * resourceManager and setting the button's primaryEnabledProvider to a CancelAction bound to that
 * view model.
 */
package com.galnobex.gpay_migration.ui

import com.galnobex.R
import credit.state.ButtonValuesBuilder

class StateButtonValuesBuilder(
    private val viewModel: EvmeNixViewModel
) : (ButtonValuesBuilder) -> Unit {

    override operator fun invoke(builder: ButtonValuesBuilder) {
        with(viewModel) {
            builder.apply {
                primaryButtonText = resourceManager.getString(R.string.ok)
                primaryEnabledProvider = CancelAction(viewModel = viewModel)
            }
        }
    }
}
