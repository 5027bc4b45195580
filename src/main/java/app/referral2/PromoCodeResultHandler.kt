/*
 * Publishes the promo info paired with the code when the result is Right, and ignores Left.
 */
package app.referral2

import app.either2.Either
import com.galnobex.network_2.response.PromoCodeInfo

class PromoCodeResultHandler(val viewModel: PromoCodeViewModel, val promoInfo: PromoCodeInfo) : (Either<Any?, Any?>) -> Unit {
    override fun invoke(result: Either<Any?, Any?>) {
        if (result is Either.Right) {
            val code = result.value as String?
            viewModel.promoCodeLiveData.setValue(Pair(promoInfo, code))
        }
    }
}
