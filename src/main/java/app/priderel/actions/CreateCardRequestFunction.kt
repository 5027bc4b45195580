package app.priderel.actions

import app.reactive2.NullableWrapper
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import dj0.Single2

class CreateCardRequestFunction(
    private val repository: PrideRelRepository,
    private val cardId: String,
    private val cardNumber: String,
    private val barcode: LoyaltyCardBarcode?,
    private val notes: String?
) : Function1<Pair<NullableWrapper<*>, NullableWrapper<*>>, Single2<LoyaltyCard>> {

    override fun invoke(
        images: Pair<NullableWrapper<*>, NullableWrapper<*>>
    ): Single2<LoyaltyCard> {
        val (front, back) = images
        // Front is read from the pair's first slot and back from the second. A wrapped non-String
        // fails the cast with ClassCastException, and an empty wrapper sends null for that side.
        val requestBody = LoyaltyCardRequestBody(
            id = cardId,
            code = cardNumber,
            codeString = barcode?.displayValue,
            codeType = barcode?.barcodeType,
            frontSideImage = front.value as String?,
            backSideImage = back.value as String?,
            notes = notes
        )

        return repository.prideRelService.addLoyaltyCard(requestBody)
    }

}
