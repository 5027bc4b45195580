package deliveryaddress.ui

import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import country.Country
import app.either2.Either

class FeeResultMapper(private val countryCode: Country) :
    (Either<Any?>) -> Either<Any?> {

    /**
     * A Left passes through unchanged; a Right becomes a (country, fee response) pair.
     */
    override fun invoke(it: Either<Any?>): Either<Any?> = when (it) {
        is Either.Left -> it
        is Either.Right -> Either.Right(
            Pair(
                Country.fromCode(countryCode.name),
                it.r as OrderPhysicalCardFeeResponse
            )
        )
    }

}
