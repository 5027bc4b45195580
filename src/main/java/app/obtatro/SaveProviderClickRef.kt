package app.obtatro

import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel

/**
 * Saves the provider through the given view model.
 */
class SaveProviderClickRef(private val viewModel: ObtaTroSubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.save()
    }
}
