/*
 * Builds the settings for the modal insufficient-funds dialog of EmptyVirtualCardViewModel as a
 * DialogValuesBuilder lambda. It has the same shape as the activate dialog but uses its own title,
 * message and cancel label. Both buttons complete the same emitter, and top-up fires
 * dialogDismissEvents first.
 */
package app.cards.virtual

import com.galnobex.R
import com.galnobex.domain.money.Money
import dialogs.DialogValues
import io.reactivex.rxjava3.core.FlowableEmitter
import app.resource.Resource

/**
 * Strings are resolved when the lambda runs, through the view model's resourceManager.
 */
@Suppress("DEPRECATION")
internal fun EmptyVirtualCardViewModel.InsufficientFundsDialogBuilder(
        emitter: FlowableEmitter<Resource<Money>>,
    ): DialogValues.DialogValuesBuilder.() -> Unit =
        {
            title =
                resourceManager.getString(R.string.virtual_card_insufficiend_funds_dialog_title)
            message =
                resourceManager.getString(R.string.virtual_card_insufficiend_funds_dialog_message)
            positiveButtonText = resourceManager.getString(R.string.top_up)
            onPositiveClick = InsufficientFundsTopUpAction(emitter)
            negativeButtonText = resourceManager.getString(R.string.cancel)
            onNegativeClick = InsufficientFundsCancelRef(emitter)
            isModal = true
        }
