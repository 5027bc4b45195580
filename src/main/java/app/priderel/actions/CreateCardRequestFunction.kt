/*
 * Builds a new-card request body from the card fields given to the constructor and a pair of
 * wrapped images, then returns the result of the repository service's add call unchanged.
 */
package app.priderel.actions

import app.reactive2.NullableWrapper
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import app.either2.Either
import dj0.t_2

class CreateCardRequestFunction(
    private val repository: PrideRelRepository,
    private val cardId: String?,
    private val cardNumber: String?,
    private val barcode: LoyaltyCardBarcode?,
    private val notes: String?
) : Function1<Pair<NullableWrapper<*>, NullableWrapper<*>>, t_2<out Either<PrideRelError, LoyaltyCard>>> {

    override fun invoke(
        images: Pair<NullableWrapper<*>, NullableWrapper<*>>
    ): t_2<out Either<PrideRelError, LoyaltyCard>> {
        // The first element is taken as the front image and the second as the back, which matches
        // the order that ImagePairFactory builds the pair in.
        val (front, back) = images
        // When no barcode is given, code and codeType are both null. Each image value must be a
        // String or null, or the cast throws a ClassCastException.
        val requestBody = LoyaltyCardRequestBody(
            cardTypeId = cardId,
            cardName = cardNumber,
            code = barcode?.displayValue,
            codeType = barcode?.barcodeType,
            frontSideImage = front.value as String?,
            backSideImage = back.value as String?,
            notes = notes
        )

        return repository.prideRelService.addLoyaltyCard(requestBody)
    }

}
