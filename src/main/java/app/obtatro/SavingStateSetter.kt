/*
 * Sets the view model's loading flag to true whenever a b_2 is handed in, without using the b_2.
 */
package app.obtatro

import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import gj0.b_2

class SavingStateSetter(private val viewModel: ObtaTroSubscriptionViewModel) : (b_2) -> Unit {
    override fun invoke(disposable: b_2) {
        viewModel.loading.value = true
    }
}
