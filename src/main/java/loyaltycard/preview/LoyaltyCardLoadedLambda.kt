package loyaltycard.preview

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.functions.Consumer

/** Keeps the loaded card on the view model, where the barcode is read from. */
class LoyaltyCardLoadedLambda(private val viewModel: LoyaltyCardBarcodeViewModel) :
    (Either<ApiError<AccountErrorSource>, LoyaltyCard>) -> Unit, Consumer<Either<ApiError<AccountErrorSource>, LoyaltyCard>> {

    override fun invoke(result: Either<ApiError<AccountErrorSource>, LoyaltyCard>) {
        if (result is Either.Right) viewModel.loyaltyCard = result.value
    }

    override fun accept(result: Either<ApiError<AccountErrorSource>, LoyaltyCard>) = invoke(result)
}
