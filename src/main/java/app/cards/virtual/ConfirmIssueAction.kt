package app.cards.virtual

import app.resource.Resource
import app.resource.Status
import com.galnobex.domain.money.Money
import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * Action invoked when user confirms the virtual card issuance fee
 * Emits success status with the confirmed issuing fee
 */
class ConfirmIssueAction(
    private val emitter: FlowableEmitter<Resource<Money>>,
    private val money: Money,
) : () -> Unit {
    /**
     * Emits the confirmed fee once, then completes, ending the stream the dialog keeps open.
     */
    override fun invoke() {
        val resource = Resource(Status.SUCCESS, money, null)
        emitter.onNext(resource)
        emitter.onComplete()
    }
}
