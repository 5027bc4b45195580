package app.obtatro

import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ManageUbProviderResult

/**
 * Posts CanceledSaveChanged to the view model's result and calls nothing else.
 */
class NavigateBackRef(private val viewModel: ObtaTroSubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.result.value = ManageUbProviderResult.CanceledSaveChanged
    }
}
