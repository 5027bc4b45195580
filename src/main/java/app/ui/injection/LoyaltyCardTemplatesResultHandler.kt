package app.ui.injection

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.PrideRelTemplates
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesViewModel
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the synced templates to the templates screen's list, and a failed sync to its state as
 * the error dialog.
 */
class LoyaltyCardTemplatesResultHandler(private val viewModel: PrideRelTemplatesViewModel) : Consumer<Either<*, *>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Either<*, *>) {
        when (result) {
            is Either.Right -> viewModel.templatesSource.onNext((result.value as PrideRelTemplates).loyaltyTemplates)
            is Either.Left -> viewModel.searchEvents.emit(
                ErrorDialogFactory.dialogForErrorDefault(result.value as ApiError<AccountErrorSource>, viewModel.resourceManager))
        }
    }
}
