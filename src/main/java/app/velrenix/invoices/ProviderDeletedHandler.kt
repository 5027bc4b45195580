/*
 * Runs as the dismiss callback of the success dialog built in InvoicesStateHandler and sets
 * ProviderDeleted on the view model's provider result.
 */
package app.velrenix.invoices

import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ManageUbProviderResult

class ProviderDeletedHandler(private val viewModel: DisplayUtilityInvoicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.mutableProviderResult.value = ManageUbProviderResult.ProviderDeleted
    }
}
