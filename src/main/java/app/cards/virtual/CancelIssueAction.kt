package app.cards.virtual

import app.resource.Resource
import com.galnobex.domain.money.Money
import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * Action invoked when user cancels the virtual card issuance
 * Completes the stream without any value
 */
class CancelIssueAction(
    private val emitter: FlowableEmitter<Resource<Money>>,
) : () -> Unit {
    /**
     * Completing with no value gives downstream an empty stream, not an error.
     */
    override fun invoke() {
        emitter.onComplete()
    }
}
