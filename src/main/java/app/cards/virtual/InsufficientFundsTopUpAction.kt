package app.cards.virtual

import com.galnobex.domain.money.Money
import events.call
import io.reactivex.FlowableEmitter
import app.resource.Resource

/**
 * Dismisses the dialog, then completes the emitter given to the insufficient funds dialog.
 */
internal fun EmptyVirtualCardViewModelImpl.InsufficientFundsTopUpAction(
        emitter: FlowableEmitter<Resource<Money>>,
    ) = {
        dialogDismissEvents.call()
        emitter.onComplete()
    }
