/*
 * Builds the settings for the modal "activate" dialog of EmptyVirtualCardViewModel as a
 * DialogValuesBuilder lambda. Both buttons end the same Flowable emitter. The top-up button also
 * fires dialogDismissEvents first, while "not now" only completes the emitter.
 */
package app.cards.virtual

import com.galnobex.R
import com.galnobex.domain.money.Money
import dialogs.DialogValues
import io.reactivex.rxjava3.core.FlowableEmitter
import app.resource.Resource

/**
 * Strings are resolved through resourceManager when the lambda runs, not when it is built.
 */
@Suppress("DEPRECATION")
internal fun EmptyVirtualCardViewModel.ActivateDialogBuilder(
        emitter: FlowableEmitter<Resource<Money>>,
    ): DialogValues.DialogValuesBuilder.() -> Unit =
        {
            title = resourceManager.getString(R.string.virtual_card_activate_dialog_title)
            message = resourceManager.getString(R.string.virtual_card_activate_dialog_message)
            positiveButtonText = resourceManager.getString(R.string.top_up)
            onPositiveClick = ActivateDialogTopUpAction(emitter)
            negativeButtonText = resourceManager.getString(R.string.not_now)
            onNegativeClick = ActivateDialogCancelRef(emitter)
            isModal = true
        }
