/*
 * Deletes the view model's current subscription and does nothing when the subscription or its id
 * is null. The request is chained with InvoicesRefreshHandler, which sets a loading value, and
 * with ThrowableToResultMapper, which turns a throwable into Either.Left. InvoicesStateHandler
 * then receives the resulting Either, and the returned handle is passed to disposeInOnCleared.
 */
package app.velrenix.invoices

import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel
import fj0.a_2
import oj0.f0_2
import oj0.n0_2
import oj0.n_2
import java.util.concurrent.TimeUnit

class DeleteSubscriptionAction(private val viewModel: DisplayUtilityInvoicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.subscription?.id?.let { subscriptionId ->
            val request = viewModel.paymentRepository.api.deleteSubscription(subscriptionId)
                .n(300, TimeUnit.MILLISECONDS)
                .x(a_2.a())
            val withLoading = n_2(request, InvoicesRefreshHandler(viewModel))
            viewModel.disposeInOnCleared(
                n0_2(withLoading, ThrowableToResultMapper)
                    .B(InvoicesStateHandler(viewModel), f0_2.INSTANCE)
            )
        }
    }
}
