package loyaltycard.preview

import app.either2.Either
import io.reactivex.rxjava3.functions.Consumer

/** Hands a successful Boolean on to the preview's [LoyaltyCardBarcodeViewModel.notAuthenticated]; a failure changes nothing. */
class BooleanStateConsumer(private val viewModel: LoyaltyCardBarcodeViewModel) : Consumer<Either<*, Boolean>> {
    override fun accept(result: Either<*, Boolean>) {
        if (result is Either.Right) viewModel.notAuthenticated.value = result.value
    }
}
