/*
 * Left results pass through unchanged. A Right becomes a Right holding a pair of the country,
 * re-resolved from its name, and the fee response.
 */
package deliveryaddress.ui

import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import country.Country
import app.either2.Either

class FeeResultMapper(private val countryCode: Country) :
    (Any?) -> Any? {

    /**
     * A non-Either input throws ClassCastException here.
     */
    override fun invoke(it: Any?): Any? = when (val result = it as Either<*, *>) {
        is Either.Left -> result
        is Either.Right -> Either.Right(
            Pair(
                Country.fromCode(countryCode.name),
                result.value as OrderPhysicalCardFeeResponse
            )
        )
    }

}
