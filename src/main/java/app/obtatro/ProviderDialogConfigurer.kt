/*
 * Fills a dialog builder with the edit-provider title and subtitle and with discard and save
 * buttons. Every text is looked up through the view model's getValue.
 */
package app.obtatro

import com.galnobex.R
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import dialogs.DialogValues

class ProviderDialogConfigurer(private val viewModel: ObtaTroSubscriptionViewModel) : (DialogValues.DialogValuesBuilder) -> Unit {
    override fun invoke(builder: DialogValues.DialogValuesBuilder) {
        // run lets getValue resolve on the view model. The view model is still passed by name to
        // both click handlers, so they act on it when the buttons are pressed, after the dialog is
        // built.
        viewModel.run {
            builder.title = getValue(R.string.utility_bills_edit_provider_dialog_title)
            builder.message = getValue(R.string.utility_bills_edit_provider_dialog_subtitle)
            builder.negativeButtonText = getValue(R.string.discard)
            builder.positiveButtonText = getValue(R.string.save_button)
            // Save calls `save`, and discard posts CanceledSaveChanged. Both act on
            // the view model captured here.
            builder.onPositiveClick = SaveProviderClickRef(viewModel)
            builder.onNegativeClick = NavigateBackRef(viewModel)
            builder.attentionLevel = DialogValues.AttentionLevel.NORMAL
        }
    }
}
