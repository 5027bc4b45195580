package loyaltycard.preview

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

/** The card loaded for the preview: kept on the view model and its barcode published; a failure changes nothing. */
class LoyaltyCardLoadedLambda(private val viewModel: LoyaltyCardBarcodeViewModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val card = (result as? Either.Right<*>)?.value as? LoyaltyCard ?: return
        viewModel.loyaltyCard = card
        viewModel.barcode.value = LoyaltyCardBarcode(card.code, card.codeType)
    }
}
