package app.cards.virtual

import app.dialogs.dialogValues
import app.resource.Resource
import app.resource.Status
import com.galnobex.domain.money.Money
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import money2.signum

/**
 * Flow that handles the issuing fee response mapping
 * Emits fee confirmation dialog or success based on fee amount
 */
class IssuingFeeFlow(
    private val money: Money,
    private val viewModel: EmptyVirtualCardViewModel,
) : FlowableOnSubscribe<Resource<Money>> {
    override fun subscribe(emitter: FlowableEmitter<Resource<Money>>) {
        // Only a positive fee asks for confirmation. A zero or negative fee passes straight
        // through as success.
        if (money.signum() > 0) {
            // The emitter goes to the dialog, so the stream stays open until a button is pressed.
            viewModel.dialogEvents.m(
                dialogValues(IssueDialogConfigurer(viewModel, money, emitter)),
            )
        } else {
            emitter.onNext(Resource(Status.SUCCESS, money, null))
            emitter.onComplete()
        }
    }
}
