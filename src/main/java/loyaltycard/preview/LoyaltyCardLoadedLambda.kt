/*
 * Receives the load result as a plain Any and copies the loaded card's fields into the view
 * model's states.
 */
package loyaltycard.preview

import app.either2.Either
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

/** The card loaded for the preview: kept on the view model and its barcode published; a failure changes nothing. */
class LoyaltyCardLoadedLambda(private val viewModel: LoyaltyCardBarcodeViewModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Anything but a Right holding a LoyaltyCard returns here and leaves every state as it
        // was.
        val card = (result as? Either.Right<*>)?.value as? LoyaltyCard ?: return
        viewModel.loyaltyCard = card
        viewModel.barcode.value = LoyaltyCardBarcode(card.code, card.codeType)
        viewModel.cardPromptTitle.value = card.cardName
        viewModel.cardInputText.value = card.code
        // Exactly one of these two is visible: a card with a code shows the image, and a card
        // without one shows the prompt.
        viewModel.imgVisible.value = card.code != null
        viewModel.promptVisible.value = card.code == null
        viewModel.cardSubtitle.value = card.frontImageUrl
        viewModel.cardVisible.value = card.frontImageUrl == null
        viewModel.loadingText.value = card.backImageUrl
        viewModel.cardOverlayVisible.value = card.backImageUrl == null
        viewModel.inputOverlayText.value = card.notes
        // Visible only when notes is neither null nor empty.
        viewModel.loadingVisible.value = !card.notes.isNullOrEmpty()
    }
}
