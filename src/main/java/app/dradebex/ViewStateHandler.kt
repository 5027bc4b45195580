/*
 * Applies a loaded result to the screen. A success publishes the rows and logs a screen event
 * listing the names of internal service rows. A failure publishes an error dialog built from the
 * error and the resource manager.
 */
package app.dradebex

import analytics4.LogFactory.namedLog as screenEvent
import app.either2.Either
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import result.ApiResult
import app.services.analytics.ServicesScreenInitiatedAnalytics

internal class ViewStateHandler(val viewModel: DradeBexViewModel) :
    (Either<ApiResult<AccountErrorSource>, List<FeatureServiceListItem>>) -> Unit {

    override fun invoke(eitherItems: Either<ApiResult<AccountErrorSource>, List<FeatureServiceListItem>>) {
        if (eitherItems is Either.Right) {
            val items: List<FeatureServiceListItem> = eitherItems.value
            viewModel.mutableItems.value = items
            // Headers and placeholders drop out at the filter and external services at the mapper,
            // leaving only internal service names in row order.
            val rowList: List<String> = items.asSequence()
                .mapNotNull(ServiceRowFilter)
                .mapNotNull(ServiceRowActionMapper)
                .toList()
            val event = screenEvent("Services Screen", ServicesScreenInitiatedAnalytics(rowList))
            viewModel.analyticsLogger.log(event)
        }
        if (eitherItems is Either.Left) {
            val error: ApiResult<AccountErrorSource> = eitherItems.value
            // The dialog is sent through the item-selection event rather than a dedicated error
            // channel.
            viewModel.mutableItemSelected.setValue(ErrorDialogFactory.dialogForStateDefault(error, viewModel.resourceManager))
        }
    }
}
