/*
 * Returns the emitter's bound onComplete, so "cancel" ends the stream without emitting a value.
 */
package app.cards.virtual

import com.galnobex.domain.money.Money
import io.reactivex.rxjava3.core.FlowableEmitter
import app.resource.Resource

internal fun EmptyVirtualCardViewModel.InsufficientFundsCancelRef(
        emitter: FlowableEmitter<Resource<Money>>,
    ) = emitter::onComplete
