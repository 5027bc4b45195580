/*
 * Returns the activate dialog's top-up action, which fires dialogDismissEvents and then completes
 * the emitter without a value.
 */
package app.cards.virtual

import com.galnobex.domain.money.Money
import app.livedata.call
import io.reactivex.rxjava3.core.FlowableEmitter
import app.resource.Resource

internal fun EmptyVirtualCardViewModel.ActivateDialogTopUpAction(
        emitter: FlowableEmitter<Resource<Money>>,
    ) = {
        dialogDismissEvents.call()
        emitter.onComplete()
    }
