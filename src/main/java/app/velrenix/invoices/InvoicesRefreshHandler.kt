package app.velrenix.invoices

import credit.state.LoadingValuesBuilder
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel
import wo0.c_2

class InvoicesRefreshHandler(private val viewModel: DisplayUtilityInvoicesViewModel) : (c_2?) -> Unit {

    // Shows the loading state as soon as the request is subscribed.
    override fun invoke(subscription: c_2?) {
        // Loading goes through the same LiveData as errors and results, replacing any earlier
        // value.
        viewModel.mutableErrorMessage.value = LoadingValuesBuilder().build()
    }
}
