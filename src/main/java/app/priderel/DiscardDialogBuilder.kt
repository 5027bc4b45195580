/*
 * Fills a dialog builder for discarding edits. The title, message and button texts come from the
 * view model's resource provider. The positive button fires the back event through
 * NavigateBackReference, and the negative button gets no action here.
 */
package app.priderel

import com.galnobex.R
import dialogs.DialogValues

class DiscardDialogBuilder(
    private val viewModel: EditLoyaltyCardViewModel
) : Function1<DialogValues.DialogValuesBuilder, Unit> {

    override fun invoke(builder: DialogValues.DialogValuesBuilder) {
        builder.title = viewModel.resourceManager.getString(R.string.attention)
        val resources = viewModel.resourceManager
        builder.message = resources.getString(R.string.discard_changes_dialog_content)
        builder.negativeButtonText = resources.getString(R.string.cancel)
        builder.positiveButtonText = resources.getString(R.string.discard)
        builder.onPositiveClick = NavigateBackReference(viewModel)
        builder.attentionLevel = DialogValues.AttentionLevel.NORMAL
    }
}
