/*
 * Casts the input to PromoResponse and returns repository.buildInfoResponse for it. A null input
 * or one of another type makes the cast throw.
 */
package app.promocode.mapping

import app.promo.model.PromoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse

class PromoCodeResponseFetcher(
    private val repository: PromoCodeRepository,
) : (Any?) -> PromoCodeInfoResponse {
    override fun invoke(p1: Any?): PromoCodeInfoResponse {
        return repository.buildInfoResponse((p1 as PromoResponse))
    }
}
