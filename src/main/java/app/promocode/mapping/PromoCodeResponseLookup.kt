/*
 * Does the same as PromoCodeResponseFetcher: casts the input to PromoResponse, converts it through
 * repository.buildInfoResponse, and throws on null or other types.
 */
package app.promocode.mapping

import app.promo.model.PromoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse

class PromoCodeResponseLookup(
    private val repository: PromoCodeRepository,
) : (Any?) -> PromoCodeInfoResponse {
    override fun invoke(p1: Any?): PromoCodeInfoResponse {
        return repository.buildInfoResponse((p1 as PromoResponse))
    }
}
