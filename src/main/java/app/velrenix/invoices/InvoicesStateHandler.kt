/*
 * Handles the Either from deleting a subscription. On Right it logs the deletion to analytics and
 * shows a dialog whose dismissal runs ProviderDeletedHandler. On Left it shows an error dialog
 * built from the ApiError and the view model's resources.
 */
package app.velrenix.invoices

import analytics.events.AnalyticsLogger
import credit.state.ErrorDialogFactory
import credit.state.DaldaLixBuilder2 as DaldaLixBuilder
import app.either2.Either
import app.landetro.UtilityBillProviderLabelDeleted
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult

class InvoicesStateHandler(private val viewModel: DisplayUtilityInvoicesViewModel) : (Either<*, Unit>) -> Unit {

    override fun invoke(result: Either<*, Unit>) {
        (result as? Either.Right<*>)?.let {
            val ubProvider = viewModel.subscription
            // The alias is preferred and the id is the fallback. If there is no subscription, the
            // event is logged with a null identifier.
            val ubProviderIdentifier = ubProvider?.alias ?: ubProvider?.id
            AnalyticsLogger.logEvent(UtilityBillProviderLabelDeleted(ubProviderIdentifier))
            // Adds 1.0 to the deletion counter each time a deletion succeeds.
            AnalyticsLogger.logValue("Utility Bill Provider Label Deleted Count", 1.0)

            viewModel.mutableErrorMessage.value = DaldaLixBuilder()
                .apply { onDismiss = ProviderDeletedHandler(viewModel) }
                .build()
        }
        (result as? Either.Left<*>)?.let {
            ConsumableResult<ApiError<*>>()
            viewModel.mutableErrorMessage.value =
                ErrorDialogFactory.dialogForErrorDefault(it.value as ApiError<AccountErrorSource>, viewModel.resourceManager)
        }
    }
}
