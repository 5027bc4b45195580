/*
 * Casts the input to PromoResponse, converts it through repository.buildInfoResponse and wraps the
 * result in Either.Right, so this mapper never produces a Left.
 */
package app.promocode.mapping

import app.either2.Either
import app.promo.model.PromoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse

class PromoCodeResponseMapper(
    private val repository: PromoCodeRepository,
) : (Any?) -> Either<Any?, PromoCodeInfoResponse> {
    override fun invoke(p1: Any?): Either<Any?, PromoCodeInfoResponse> = p1.let {
        Either.Right(
            repository.buildInfoResponse((p1 as PromoResponse))
        )
    }
}
