/*
 * Ignores its argument and passes true to the add-subscription view model's mutableLoading.
 */
package subscriptionui

import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel

class ViewModelTrueHandler(
    private val viewModel: AddVelreNixSubscriptionViewModel
) : (Any?) -> Unit {

    override fun invoke(subscription: Any?) {
        viewModel.mutableLoading.m(true)
    }
}
