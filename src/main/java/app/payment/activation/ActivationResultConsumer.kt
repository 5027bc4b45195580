/*
 * Triggers the view model's retry event only when the result is an Either.Right; a non-Either
 * result fails the cast.
 */
package app.payment.activation

import app.either2.Either
import app.functional2.ThrowingConsumer
import app.livedata.ConversionUtils
import com.galnobex.ui.payment.digitization.ActivatePaymentsViewModel

internal class ActivationResultConsumer<T>(
    private val viewModel: ActivatePaymentsViewModel
) : ThrowingConsumer<T> {

    override fun accept(result: T) {
        if ((result as Either<*, *>) is Either.Right) {
            ConversionUtils.trigger(viewModel.retryEvent)
        }
    }
}
