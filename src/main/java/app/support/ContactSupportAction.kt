/*
 * Button action that subscribes to the support chat user-state stream on the io scheduler, closes
 * the screen when it emits a Right, and returns false.
 */
package app.support

import functions.SchedulerUtils
import observers.DigitizationSubscriber
import scheduling.Schedulers

internal class ContactSupportAction(private val viewModel: LorviLioCalculatorViewModel): () -> Boolean {
    override fun invoke(): Boolean {
        val userState = viewModel.registerUserWithIntercomUseCase
                .createUserStateStream()
                .subscribeOn(Schedulers.io())
        val subscriber = DigitizationSubscriber(ApplicationClosedConsumer<Any?>(viewModel), SchedulerUtils.DEFAULT_ERROR_HANDLER)
        userState.subscribe(subscriber)
        // Handing the subscriber to the view model ties the subscription's lifetime to the view
        // model.
        viewModel.disposeInOnCleared(subscriber)
        return false
    }
}
