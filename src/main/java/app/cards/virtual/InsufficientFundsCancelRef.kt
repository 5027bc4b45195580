package app.cards.virtual

import com.galnobex.domain.money.Money
import io.reactivex.FlowableEmitter
import app.resource.Resource

/**
 * "Cancel" completes the emitter directly, without sending dialogDismissEvents.
 */
internal fun EmptyVirtualCardViewModelImpl.InsufficientFundsCancelRef(
        emitter: FlowableEmitter<Resource<Money>>,
    ) = emitter::onComplete
